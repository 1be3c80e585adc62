/*
 * Runs the fingerprint unlock start-up as a coroutine body. It reads the enabled flag, checks the
 * device feature and API level, then builds a FingerprintHelper holding an AndroidKeyStore
 * KeyStore, an AES KeyGenerator and an AES/CBC/PKCS7 Cipher. The helper is stored on the owner
 * fragment before scanning begins. Its cipher is then wrapped in a crypto object and passed, with
 * a CancellationSignal and a FingerprintCallback, to FingerprintCompat.authenticate. Provider
 * lookup failures become RuntimeExceptions that end the setup, while a failure after that point is
 * only logged.
 */
package vault.auth

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyProperties
import android.util.Log
import callback.FingerprintCallback
import compat.FingerprintCompat
import fingerprint.FingerprintHelper
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares the fingerprint cipher and starts listening when fingerprint unlock is enabled.
 */
@SuppressLint("NewApi")
        suspend fun fingerprintSetup(owner: FingerprintFragment) {
            // A missing preference reads as false, so fingerprint unlock stays off until it is
            // saved as enabled.
            val isEnabled = CloudRepositoryHelper.readBoolean(
                PreferenceKeys.isFingerprintEnabledKey, false
            )
            if (!isEnabled) {
                Log.d("fingerprint_helper", "fingerprint not supported.")
                return
            }

            // appContext must be set before this runs, or the !! throws.
            val ctx = VaultSettings.appContext!!

            // Hardware capability check
            if (!ctx.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_FINGERPRINT
                )
            ) {
                Log.d("fingerprint_helper", "fingerprint not supported.")
                return
            }

            // FingerprintManager and KeyProperties exist only from API 23 (M); on older devices
            // this returns without logging.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

            val callback = FingerprintCallback(1, owner)

            // The steps inside apply run in order: keyStore and keyGenerator are assigned before
            // createKey, and initCipher runs only after createKey.
            val helper = FingerprintHelper().apply {
                try {
                    keyStore = KeyStore.getInstance(
                        "AndroidKeyStore"
                    )
                } catch (e: KeyStoreException) {
                    // These RuntimeExceptions are thrown outside the later try block, so they
                    // leave the coroutine instead of being logged.
                    throw RuntimeException(
                        "Failed to get an instance of KeyStore", e
                    )
                }

                try {
                    keyGenerator = KeyGenerator.getInstance(
                        "AES", "AndroidKeyStore"
                    )
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(
                        "Failed to get an instance of KeyGenerator",
                        e
                    )
                } catch (e: NoSuchProviderException) {
                    throw RuntimeException(
                        "Failed to get an instance of KeyGenerator",
                        e
                    )
                }

                try {
                    // The constants join to the transformation "AES/CBC/PKCS7Padding".
                    val instance = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
                    )
                    cipher = instance
                    Log.d(
                        "fingerprint_helper",
                        "try to init cipher"
                    )
                    // Only NoSuchAlgorithmException and NoSuchPaddingException are caught here;
                    // anything else thrown by createKey or initCipher propagates.
                    createKey()
                    initCipher(instance!!)
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(
                        "Failed to get an instance of Cipher", e
                    )
                } catch (e: NoSuchPaddingException) {
                    throw RuntimeException(
                        "Failed to get an instance of Cipher", e
                    )
                }
            }
            // The helper is assigned before authenticate, so the fragment holds it even if
            // starting the scan fails below.
            owner.fingerprintHelper = helper

            try {
                // Initiate the scan
                val fpManager =
                    ctx.getSystemService(FingerprintManager::class.java) as FingerprintManager
                FingerprintCompat.prepare()
                // cipher was set from Cipher.getInstance above, which returns an instance or
                // throws, so the !! holds once this point is reached.
                val cryptoObj = FingerprintCompat.cryptoObject(
                    helper.cipher!!
                )
                val signal = CancellationSignal()
                // Kept on the helper so the running scan can be cancelled through
                // owner.fingerprintHelper.
                helper.cancellationSignal = signal
                // Scan results are delivered to the FingerprintCallback built earlier with this
                // owner.
                FingerprintCompat.authenticate(
                    fpManager, cryptoObj, signal, callback
                )
                Log.d("fingerprint_helper", "startListening")
            } catch (e: Exception) {
                // The failure is logged and the setup still finishes normally.
                android.util.Log.e(
                    "fingerprint_helper", "[startListening]", e
                )
            }
        }

/** The launch block Java starts as `new FingerprintSetup(owner, null)`: runs [fingerprintSetup]. */
class FingerprintSetup(private val owner: FingerprintFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fingerprintSetup(owner)
}
