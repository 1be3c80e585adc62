package settings

import androidx.datastore.preferences.core.edit
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class CacheToggleTask(private val enabled: Boolean) {
    suspend fun run() {
        // SwitchStateLoader reads this same key to set the switch.
        VaultSettings.getDefaultStore().edit { preferences ->
            preferences[PreferenceKeys.isFingerprintEnabledKey] = enabled
        }
    }
}
