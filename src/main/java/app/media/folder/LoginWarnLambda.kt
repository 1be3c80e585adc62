/*
 * Decides whether to show the login warning banner. It stops early if there is no non-deleted
 * media, if the view is gone, if an account key is stored, or if the remotely configured interval
 * has not passed since the banner was last shown. Otherwise it saves the show time, sets the close
 * callback on the view model and makes the banner visible.
 */
package app.media.folder

import androidx.datastore.preferences.core.edit
import android.util.Log
import app.db.task.DatabaseProvider
import java.util.Date
import kotlinx.coroutines.delay
import prefs.getValueBlocking
import vault.screen.PreferenceKeys

private class LoginWarnLambda(private val fragment: MediaBaseFolderFragment) {
    suspend fun run() {
        val tag = "warn_info"

        val photoCount = DatabaseProvider.instance.mediaDao().countNonDeletedMedia()

        if (photoCount == 0) {
            app.util.AppLog.d("[setupWarn] photo count is 0, return", tag)
            return
        }
        delay(1_000)

        // Binding is checked after the one-second suspension because the view may have been
        // destroyed while waiting.
        if (fragment.binding == null) return

        val accessToken = getValueBlocking(PreferenceKeys.accountKey, null)
        if (!accessToken.isNullOrEmpty()) {
            app.util.AppLog.d("[setupWarn] already login, return", tag)
            return
        }

        val firstRunTimestamp =
            getValueBlocking(PreferenceKeys.firstRunTimestampKey, System.currentTimeMillis())
        // With nothing stored, the last-shown time falls back to the first-run time, which itself
        // falls back to now, so on a fresh install the elapsed time starts near zero.
        val lastShownPromoTimestamp = getValueBlocking(
            PreferenceKeys.lastShownLoginPromoInfoKey,
            firstRunTimestamp
        )
        // Converts remote hours to milliseconds: for example, 24 becomes 24*60*60*1000 =
        // 86,400,000 ms.
        val loginPromoInterval =
            vault.screen.VaultSettings.firebaseInstance.getLong("LOGIN_WARN_INFO_INTERVAL_HOUR") * 60 * 60 * 1000L

        app.util.AppLog.d("[setupVipPromoInfo] firstRunTimestamp ${Date(firstRunTimestamp)} - lastShownPromoTimestamp ${Date(lastShownPromoTimestamp)} - loginPromoInterval ${loginPromoInterval / 60 / 60 / 1000} hours - interval: ${(System.currentTimeMillis() - lastShownPromoTimestamp) / (60 * 1_000L)} minutes", tag)
        if (System.currentTimeMillis() - lastShownPromoTimestamp < loginPromoInterval) {
            Log.d(tag, "[setupVipPromoInfo] login promo less than loginPromoInterval, return")
            return
        }

        if (fragment.binding == null) return

        // This edit changes the DataStore and so triggers another collection in
        // LifecycleStartLambda. The fresh timestamp makes that rerun fail the interval check
        // instead of showing the banner twice.
        vault.screen.VaultSettings.defaultStore.edit {
            it[PreferenceKeys.lastShownLoginPromoInfoKey] = System.currentTimeMillis()
        }
        fragment.onAdClosed = { fragment.viewModel.setLoginWarnViewState(LoginWarnViewState.DoNotShow) }
        fragment.warnInfoMessage = master.app.photo.vault.R.string.login_warn_info
        fragment.setWarnInfoVisible(true)

        app.util.AppLog.d("[setupWarn] showLoginInfo", tag)
    }
}

/** The login warning's check, rerun on each change of the stored settings: it shows again once its interval has expired. */
internal suspend fun MediaBaseFolderFragment.checkExpire() {
    if (mediaType == "photo") LoginWarnLambda(this).run()
}
