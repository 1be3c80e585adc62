/*
 * Sets the fragment's switch from the stored fingerprint flag, defaulting to off, and throws if
 * binding is null.
 */
package settings

import master.app.photo.vault.modules.settings.SettingsFragment
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys

class SwitchStateLoader(
    private val fragment: SettingsFragment
) {

    suspend fun run() {
        fragment.binding!!.switchView.setChecked(CloudRepositoryHelper.readBoolean(PreferenceKeys.isFingerprintEnabledKey, false))
    }
}
