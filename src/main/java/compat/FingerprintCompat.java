/*
 * Static helpers behind a private constructor wrap the three steps of a framework fingerprint
 * scan: prepare, wrap a cipher, then authenticate.
 */
package compat;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import javax.crypto.Cipher;

/** The framework's fingerprint calls (API 23) that FingerprintSetup makes. */
public final class FingerprintCompat {
    private FingerprintCompat() {
    }

    /** The framework needs nothing set up before a scan; kept as the point where the scan starts. */
    public static void prepare() {
    }

    public static FingerprintManager.CryptoObject cryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }

    /** Starts a scan that reports to callback on the main thread until signal cancels it. */
    public static void authenticate(FingerprintManager manager, FingerprintManager.CryptoObject crypto, CancellationSignal signal, FingerprintManager.AuthenticationCallback callback) {
        // Flags are 0 and no handler is given. The scan runs until a result or an error ends it,
        // or until signal cancels it.
        manager.authenticate(crypto, signal, 0, callback, null);
    }
}
