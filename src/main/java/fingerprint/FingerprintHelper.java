/*
 * Keeps a key-store key that a fingerprint scan must authorize, and prepares the cipher that
 * carries that key. The public fields must be set before use, and createKey must run before
 * initCipher can find a key.
 */
package fingerprint;

import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The fingerprint helper: an AES key in the Android key store that needs the user's
 * authentication, the cipher the fingerprint scan unlocks, and the signal that cancels the scan.
 */
public final class FingerprintHelper {
    public static final String KEY_NAME = "calculator_fingerprint_key";

    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public CancellationSignal cancellationSignal;

    /** Makes (or replaces) the key under KEY_NAME. */
    public void createKey() {
        try {
            // The Android key store must be loaded before use; passing null means there is no
            // stream to read.
            keyStore.load(null);
            // Authentication is required and no validity period is set, so every use of the key
            // needs a fresh scan. The cipher given to initCipher must use the same CBC mode and
            // PKCS7 padding.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Initializes cipher for encryption with the key; false when the key was invalidated (a
     * fingerprint was enrolled or removed since it was made).
     */
    public boolean initCipher(Cipher cipher) {
        try {
            keyStore.load(null);
            // Init succeeds before any scan is made; the key only works once the scan succeeds
            // with this cipher in its CryptoObject.
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }
}
