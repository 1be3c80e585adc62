/*
 * Decides whether to enable the fragment's rate-back callback, applying checks in order and
 * stopping at the first that fails: not yet rated, at least FIRST_RATE_INTERVAL_HOUR hours since
 * first run, and at least one non-deleted media item. The callback is enabled only when the time
 * since the last rate prompt is at least that interval; otherwise the method just logs.
 */
package app.media.folder

import vault.screen.PreferenceKeys
import repository.CloudRepositoryHelper
import app.db.task.DatabaseProvider
import kotlinx.coroutines.delay
import vault.screen.VaultSettings

class RateCheckTask(private val fragment: MediaBaseFolderFragment) {

    suspend fun invoke() {
        delay(200L)

        if (CloudRepositoryHelper.getBoolean(PreferenceKeys.isRatedKey, false)) {
            app.util.AppLog.d("[loadNeedsRate] already rated", "MediaBaseFolderFragment")
            return
        }
        val firstRunTime = CloudRepositoryHelper.getLong(PreferenceKeys.firstRunTimestampKey, 0L)
        // Converts hours to milliseconds: a value of 24 gives 24*60*60*1000 = 86,400,000 ms.
        val firstRateInterval = VaultSettings.getFirebaseInstance().getLong("FIRST_RATE_INTERVAL_HOUR") * 60 * 60 * 1000L
        // A missing first-run timestamp defaults to 0, so the elapsed time is large and this check
        // passes.
        if (System.currentTimeMillis() - firstRunTime < firstRateInterval) {
            app.util.AppLog.d(
                "[loadNeedsRate] install less than 1 day",
                "MediaBaseFolderFragment"
            )
            return
        }

        if (DatabaseProvider.INSTANCE.getMediaDao().countNonDeletedMedia() == 0) {
            app.util.AppLog.d("[loadNeedsRate] media count is 0", "MediaBaseFolderFragment")
            return
        }

        val lastShowRateTime =
            CloudRepositoryHelper.getLong(PreferenceKeys.lastShowRateTimestampKey, 0L)
        // The same config key and conversion as the first-run check, so both waits share one
        // length in milliseconds.
        val minutesBetweenLastCheckAndNow = VaultSettings.getFirebaseInstance()
            .getLong("FIRST_RATE_INTERVAL_HOUR") * 60 * 60 * 1000L
        val result = System.currentTimeMillis() - lastShowRateTime < minutesBetweenLastCheckAndNow
        if (!result) {
            fragment.getRateBackCallback().isEnabled = true
            return
        }
        app.util.AppLog.d(
            "[loadNeedsRate] last rate less than ${minutesBetweenLastCheckAndNow / (1000 * 60 * 60 * 24)} day",
            "MediaBaseFolderFragment"
        )
    }
}
