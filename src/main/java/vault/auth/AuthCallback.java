/*
 * Biometric prompt callback bound to one fragment: a successful authentication calls its
 * openVault, which starts the vault activity and finishes the current one.
 */
package vault.auth;

import androidx.biometric.BiometricPrompt;


public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
  public final FingerprintFragment fragment;

  public AuthCallback(FingerprintFragment fragment) {
    this.fragment = fragment;
  }

  // Authentication errors are ignored.
  @Override
  public final void onAuthenticationError(int errorCode, CharSequence errString) {
  }

  @Override
  public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    fragment.openVault();
  }
}
