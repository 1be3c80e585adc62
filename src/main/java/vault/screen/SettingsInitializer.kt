package vault.screen

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import repository.CloudRepositoryHelper

/**
 * Writes the device id entry when the settings store has none yet.
 */
suspend fun settingsInitializer(app: Context) {
        val buffer = CloudRepositoryHelper.read(
            PreferenceKeys.deviceIdKey, null as String?
        )
        // Only a missing entry triggers the write; an existing device id is kept.
        if (buffer == null) {
            val store = VaultSettings.getStore(app)
            com.bumptech.glide.c_2.l(store, DeviceIdWriter(2, null) as suspend (MutablePreferences) -> Unit)
        }
    }
