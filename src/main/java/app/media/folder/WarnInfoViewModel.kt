/*
 * Turns the user's answer to the info banner into a hidden banner. For a dismissed VIP promo it
 * also writes a setting, in the fragment's lifecycle scope.
 */
package app.media.folder

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

/** How the user left the login warning: it is not shown again until its interval has passed. */
enum class LoginWarnViewState { DoNotShow }

/** How the user left the VIP promo: answered (not shown again for an interval) or dismissed (due again). */
enum class VipPromoViewState { DoNotShow, RevertToFirstRun }

/**
 * The folder screen's info banner once the user answered it: the banner goes away; a dismissed VIP
 * promo counts its interval from the first run again, so it comes back at the next check.
 */
class WarnInfoViewModel(private val fragment: MediaBaseFolderFragment) {

    fun setLoginWarnViewState(state: LoginWarnViewState) {
        fragment.setWarnInfoVisible(false)
    }

    fun setVipPromoViewState(state: VipPromoViewState) {
        // The banner is hidden first, before any store write, for both states.
        fragment.setWarnInfoVisible(false)
        if (state == VipPromoViewState.RevertToFirstRun) {
            // The fragment's lifecycle scope is cancelled when the fragment is destroyed, so the
            // write may not happen if the screen goes away first.
            fragment.lifecycleScope.launch {
                // A missing first-run time reads as 0, and 0 is then stored as the last-shown
                // time.
                val firstRun = VaultSettings.readSetting(VaultSettings.getDefaultStore(), PreferenceKeys.firstRunTimestampKey, 0L)
                // The promo now looks as if it was last shown at first run. With first run at T
                // and interval I, it counts as due once the current time is at least T + I.
                VaultSettings.getDefaultStore().edit { it[PreferenceKeys.lastShownVipPromoInfoKey] = firstRun }
            }
        }
    }
}
