/*
 * Receives the framework's fingerprint scan results. A success casts owner to FingerprintFragment
 * and opens the vault, while errors and unrecognised fingers are only logged under the
 * fingerprint_helper tag. The owner must be a FingerprintFragment, or the cast throws
 * ClassCastException when a scan succeeds.
 */
package callback;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import vault.auth.FingerprintFragment;

/** Kind 1: the calculator's fingerprint scan; a recognised finger opens the vault. */
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final int kind;
    public final Object owner;

    public FingerprintCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        ((FingerprintFragment) owner).openVault();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.d("fingerprint_helper", "onAuthenticationError " + errorCode + " " + errString);
    }

    @Override
    public void onAuthenticationFailed() {
        Log.d("fingerprint_helper", "onAuthenticationFailed");
    }
}
