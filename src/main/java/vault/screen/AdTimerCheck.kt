package vault.screen

import master.app.photo.vault.calculator.app.CalculatorApp
import repository.CloudRepositoryHelper

suspend fun adTimerCheck(app: CalculatorApp) {
        val pExtra = CloudRepositoryHelper.readLong(
            PreferenceKeys.firstRunTimestampKey, 0L
        )
        VaultSettings.lastCheckTime = pExtra
        val now = System.currentTimeMillis()

        // Zero means no timestamp was stored; one later than the clock is also rewritten, and
        // lastCheckTime is reset to now.
        if (pExtra == 0L || pExtra > now) {
            val store = VaultSettings.getStore(app)
            com.bumptech.glide.c_2.l(store, FirstRunTimestampWriter())
            VaultSettings.lastCheckTime = System.currentTimeMillis()
        }

        val value = CloudRepositoryHelper.read(
            PreferenceKeys.accountTypeKey, "FREE"
        )
        VaultSettings.isFreeVersion = value != "FREE"

        VaultSettings.isPremium = CloudRepositoryHelper.readBoolean(
            PreferenceKeys.isMediaImportedKey, false
        )
    }
