package vault.auth;

import repository.CloudRepositoryHelper;

import prompt.AuthResult;

public final class AuthCallback extends CloudRepositoryHelper {
  public final FingerprintFragment fragment;

  public AuthCallback(FingerprintFragment fragment) {
    this.fragment = fragment;
  }

  // Authentication errors are ignored.
  @Override
  public final void onError(CharSequence errString) {
  }

  @Override
  public final void onSucceeded(AuthResult result) {
    fragment.openVault();
  }
}
