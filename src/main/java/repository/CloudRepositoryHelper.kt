/*
 * Shares process-wide state through its companion: the interstitial ad bookkeeping kept in mutable
 * static fields timed with elapsed realtime, suspending reads that take one snapshot of the
 * settings store, and share URIs for vault media. The typed read helpers all come down to the
 * store's current value or the given default. Subclasses override the two biometric callbacks,
 * which do nothing here.
 */
package repository

import android.net.Uri
import android.os.SystemClock
import androidx.biometric.BiometricPrompt
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.Preferences
import album.MediaShareFileLambda
import interstitial.InterstitialAd
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import master.app.photo.vault.database.Media
import vault.screen.VaultSettings

/**
 * Reads of the settings store ("settings", VaultSettings.defaultStore), the interstitial ad the
 * app holds between screens, and the share copies of vault files. Subclasses receive the outcome
 * of a biometric prompt.
 */
open class CloudRepositoryHelper {

    /** The prompt failed or was cancelled. */
    open fun onError(errString: CharSequence) {
    }

    /**
     * The prompt succeeded. The base implementation ignores the result.
     */
    open fun onSucceeded(result: BiometricPrompt.AuthenticationResult) {
    }

    companion object {
        /** The loaded interstitial ad, until it is shown once. */
        @JvmField
        var interstitialAd: InterstitialAd? = null

        /** An interstitial load is running since loadStartTime (elapsed realtime). */
        @JvmField
        var isLoading: Boolean = false

        /**
         * Paired with isLoading; it only has meaning while a load is running.
         */
        @JvmField
        var loadStartTime: Long = 0L

        /** An ad was loaded at adLoadedTime (elapsed realtime). */
        @JvmField
        var adLoaded: Boolean = false

        /**
         * Paired with adLoaded.
         */
        @JvmField
        var adLoadedTime: Long = 0L

        /** When an interstitial was last shown (elapsed realtime); 0 while none was. */
        @JvmField
        var lastShowTime: Long = 0L

        /** The value stored under key, or default when none is. */
        @Suppress("UNCHECKED_CAST")
        suspend fun <T> read(key: Preferences.Key<T>, default: T): T =
            VaultSettings.getDefaultStore().data.first()[key] ?: default

        /**
         * Untyped variant: the key's type is not checked against the default, so callers cast the
         * result themselves.
         */
        suspend fun readSetting(key: Preferences.Key<*>, default: Any?): Any? =
            VaultSettings.getDefaultStore().data.first()[key] ?: default

        suspend fun readString(key: Preferences.Key<String>, default: String?): String? =
            VaultSettings.getDefaultStore().data.first()[key] ?: default

        /**
         * readBoolean, readLong, readInt and the get variants below are aliases of read or
         * readString. readInt fixes its default at 0.
         */
        suspend fun readBoolean(key: Preferences.Key<Boolean>, default: Boolean): Boolean = read(key, default)

        suspend fun readLong(key: Preferences.Key<Long>, default: Long): Long = read(key, default)

        suspend fun readInt(key: Preferences.Key<Int>): Int = read(key, 0)

        suspend fun getString(key: Preferences.Key<String>, default: String?): String? = readString(key, default)

        suspend fun getBoolean(key: Preferences.Key<Boolean>, default: Boolean): Boolean = read(key, default)

        suspend fun getLong(key: Preferences.Key<Long>, default: Long): Long = read(key, default)

        /**
         * True while the last interstitial was shown less than APP_INTERSTITIAL_INTERVAL_SEC ago.
         */
        @JvmStatic
        fun isFrequencyLimited(): Boolean {
            // Before the first show there is no limit.
            if (lastShowTime == 0L) return false
            // The setting is in seconds, and multiplying by 1000 gives milliseconds to compare
            // with elapsedRealtime. Example: a value of 60 gives 60000, so a show at 100000 and a
            // check at 130000 differ by 30000, and the result is true. A value of 0 never limits.
            val interval = VaultSettings.getFirebaseInstance().getLong("APP_INTERSTITIAL_INTERVAL_SEC") * 1000
            return SystemClock.elapsedRealtime() - lastShowTime < interval
        }

        /**
         * A content URI of a decoded copy of the media's file for sharing, or null when no copy
         * could be made.
         */
        suspend fun getShareUri(media: Media): Uri? {
            // Decoding runs on the IO dispatcher. A null file returns null before the context is
            // touched.
            val file = withContext(Dispatchers.IO) {
                MediaShareFileLambda(media, null).invokeSuspend(Unit) as File?
            } ?: return null
            // appContext must already be set, or this throws.
            val context = VaultSettings.appContext!!
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }
    }
}
