package vault.auth

import android.text.format.DateUtils
import app.ads.fetch.AdListFetcher
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the ad list fetcher for free accounts; logs when the last ad load was less than a day ago.
 */
suspend fun adStatusCheck() {
        val type = CloudRepositoryHelper.read(
            PreferenceKeys.accountTypeKey, "FREE"
        )
        if (type == "FREE") {
            // A missing load time reads as 0, so the under-a-day branch is skipped.
            val saved = app.util.SharedPrefs.get(
                VaultSettings.appContext!!, "master_ad_load_time", 0L
            )
            val current = System.currentTimeMillis()

            if (current - saved < DateUtils.DAY_IN_MILLIS) {
                app.util.AppLog.d(
                    "<< 1 day.", "ImageDownloader.java"
                )
            }
            // Starts for every free account, even after a load within the last day.
            AdListFetcher().start()
        }
    }

/** The launch block Java starts as `new AdStatusCheck(2, null)`: runs [adStatusCheck]. */
class AdStatusCheck(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adStatusCheck()
}
