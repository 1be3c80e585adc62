/*
 * While the fragment is at least STARTED, this collects the settings DataStore and reruns the
 * login-warning and VIP-promo checks on every emission. Collection is cancelled when the fragment
 * drops below STARTED and restarts on the next start.
 */
package app.media.folder

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class LifecycleStartLambda(private val fragment: MediaBaseFolderFragment) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            Log.d("MediaBaseFolderAdapter", "${fragment.mediaType} try to collect dataStore")
            vault.screen.VaultSettings.defaultStore.data.collect {
                fragment.checkExpire()
                fragment.checkRetention()
            }
        }
    }
}
