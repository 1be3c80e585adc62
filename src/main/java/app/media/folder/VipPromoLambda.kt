/*
 * Decides whether to show the VIP promo banner, and only for a signed-in user on the photo screen.
 * After a one-second wait it checks three things: the view still exists, the configured interval
 * since the last promo has passed, and used capacity has reached the configured fraction of
 * maximum. If all hold, it wires the view-model callbacks, saves the show time and shows the
 * banner.
 */
package app.media.folder

import androidx.datastore.preferences.core.edit
import android.util.Log
import java.util.Date
import kotlinx.coroutines.delay
import prefs.getValueBlocking
import vault.screen.PreferenceKeys

internal class VipPromoLambda(private val fragment: MediaBaseFolderFragment) {

    suspend fun run() {
        val tag = "warn_info"
        if (fragment.mediaType != "photo") return
        delay(1_000)

        if (fragment.binding == null) return

        val accessToken = getValueBlocking(PreferenceKeys.accountKey, null)
        // This is the opposite of the login warning: with no account key stored there is nothing
        // to promote, so it returns.
        if (accessToken.isNullOrEmpty()) {
            return
        }

        val firstRunTimestamp =
            getValueBlocking(PreferenceKeys.firstRunTimestampKey, System.currentTimeMillis())
        val lastShownPromoTimestamp = getValueBlocking(
            PreferenceKeys.lastShownVipPromoInfoKey,
            firstRunTimestamp
        )
        val vipPromoInterval =
            vault.screen.VaultSettings.firebaseInstance.getLong("VIP_PROMO_INFO_INTERVAL_HOUR") * 60 * 60 * 1000L

        app.util.AppLog.d("[setupVipPromoInfo] firstRunTimestamp ${Date(firstRunTimestamp)} - lastShownPromoTimestamp ${Date(lastShownPromoTimestamp)} - vipPromoInterval ${vipPromoInterval / 60 / 60 / 1000} hours - interval: ${(System.currentTimeMillis() - lastShownPromoTimestamp) / (60 * 1_000L)} minutes", tag)
        if (System.currentTimeMillis() - lastShownPromoTimestamp < vipPromoInterval) {
            Log.d(tag, "[setupVipPromoInfo] vip promo less than vipPromoInterval, return")
            return
        }

        val used = getValueBlocking(PreferenceKeys.usedCapacityKey)
        val maxCapacity = getValueBlocking(PreferenceKeys.maxCapacityKey)
        val trigger = vault.screen.VaultSettings.firebaseInstance.getDouble("VIP_PROMO_INFO_TRIGGER_VALUE")
        app.util.AppLog.d("[setupVipPromoInfo] used[$used] maxCapacity[$maxCapacity] trigger[$trigger]", tag)
        // A zero maximum skips the promo outright. Otherwise, with maximum 100 and trigger 0.8,
        // used must reach 80; used 75 gives 75 < 80, so it returns.
        if (maxCapacity == 0 || used < maxCapacity * trigger) {
            Log.d(tag, "[setupVipPromoInfo] capacity not qualify, return")
            return
        }

        if (fragment.binding == null) return

        fragment.onAdClosed = { fragment.viewModel.setVipPromoViewState(VipPromoViewState.DoNotShow) }
        // Unlike the login warning, cancelling here reverts the state to first run rather than
        // hiding the promo.
        fragment.onAdCancel = { fragment.viewModel.setVipPromoViewState(VipPromoViewState.RevertToFirstRun) }
        // Saving the time here means the DataStore emission that this edit itself causes fails the
        // interval check on its rerun.
        vault.screen.VaultSettings.defaultStore.edit {
            it[PreferenceKeys.lastShownVipPromoInfoKey] = System.currentTimeMillis()
        }
        fragment.warnInfoMessage = master.app.photo.vault.R.string.vip_promo_info
        fragment.setWarnInfoVisible(true)

        app.util.AppLog.d("[setupWarn] showVipInfo", tag)
    }
}

/** The VIP promo's check (keeping a signed-in user near the capacity limit), rerun on each change of the stored settings. */
internal suspend fun MediaBaseFolderFragment.checkRetention() {
    if (!vault.screen.VaultSettings.isFreeVersion) VipPromoLambda(this).run()
}
