/*
 * Wraps the settings fragment's profile reload as a suspend call bound to one fragment.
 */
package settings

import master.app.photo.vault.modules.settings.SettingsFragment

class LoadProfileTask(
    private val fragment: SettingsFragment
) {

    suspend fun run() {
        // Only reloads the profile; no sign-in result is handled here.
        SettingsFragment.loadProfile(fragment)
    }
}
