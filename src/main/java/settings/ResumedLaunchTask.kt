/*
 * Collects settings store updates while the fragment is resumed, cancelling on pause and
 * restarting on each resume.
 */
package settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import master.app.photo.vault.modules.settings.SettingsFragment

class ResumedLaunchTask(private val fragment: SettingsFragment) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SettingsListenerRegistrar(fragment).run()
        }
    }
}
