package vault.screen

import master.app.photo.vault.calculator.app.CalculatorApp
import repository.CloudRepositoryHelper

/**
 * Writes the device id entry when the settings store has none yet.
 */
suspend fun settingsInitializer(app: CalculatorApp) {
        val buffer = CloudRepositoryHelper.read(
            PreferenceKeys.deviceIdKey, null as String?
        )
        // Only a missing entry triggers the write; an existing device id is kept.
        if (buffer == null) {
            val store = VaultSettings.getStore(app)
            com.bumptech.glide.c_2.l(store, DeviceIdWriter())
        }
    }
