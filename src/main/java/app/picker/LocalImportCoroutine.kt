/*
 * Copies each selected picker item into the vault under photoId, using the video or photo save
 * path per item, then keeps the progress dialog up until a remotely configured minimum time has
 * passed since the start. After dismissing the dialog it may show the shared interstitial ad, then
 * offers to delete originals and broadcasts a vault data change. The start time is taken before
 * any work, so the import itself counts toward the minimum wait.
 */
package app.picker

import androidx.datastore.preferences.core.edit
import repository.CloudRepositoryHelper
import android.os.SystemClock
import android.util.Log
import sync.VaultChanges
import app.dialog.VaultProgressAlertDialogFragment
import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import master.app.photo.vault.modules.media.picker.MediaPickerFragment
import vault.screen.VaultSettings
import app.vault.support.VaultUtils

/**
 * Imports the selected items of the picker adapter into the vault under photoId, then keeps the dialog up
 * for a minimum time before trying to show an interstitial ad.
 */
class LocalImportCoroutine(
    private val pickerFragment: MediaPickerFragment,
    private val photoId:String,
    private val dialog:VaultProgressAlertDialogFragment
) : LaunchedTask() {

    /**
     * The completion argument is ignored; this overload only forwards the other three values.
     */
    constructor(pickerFragment: MediaPickerFragment, photoId: String, dialog: VaultProgressAlertDialogFragment, completion: Continuation<*>?) :
        this(pickerFragment, photoId, dialog)

    override suspend fun runTask(): Any? = invoke()

    /**
     * A failed save is only logged, so one bad item does not stop the rest of the import and the
     * task still returns Unit.
     */
    suspend operator fun invoke(): Any? {
        val startTime = SystemClock.elapsedRealtime()
        VaultSettings.getDefaultStore().edit(MarkImportedFlagBlock(2, null) as suspend (MutablePreferences) -> Unit)
        VaultSettings.premium = true
        for (localMediaData in pickerFragment.getAdapter().getSelectedItems()) {
            if (localMediaData.isVideo) {
                if (!VaultUtils.saveVideoToVault(localMediaData, photoId)) {
                    Log.d("MediaPickerFragment", "import from local failed.")
                }
            } else if (!VaultUtils.savePhotoToVault(localMediaData, photoId)) {
                Log.d("MediaPickerFragment", "import from local failed.")
            }
            pickerFragment.getAdapter().items.size
        }
        pickerFragment.doFakeLoading(startTime)
        // keep the loading dialog up for at least the configured minimum duration
        val minDuration = VaultSettings.getFirebaseInstance().getLong("PICKER_LOAD_FAKE_LOADING_MIN_DURATION")
        // For example, a minDuration of 3000 with 1200 ms elapsed gives 1800, so the task waits
        // 1800 ms; a 3500 ms import gives -500 and no wait.
        val remaining = minDuration - (SystemClock.elapsedRealtime() - startTime)
        Log.d("interstitial", "[doFakeMinLoading] fake min duration: $minDuration $remaining")
        if (remaining > 0) {
            Log.d("interstitial", "[doFakeMinLoading] min waiting..--> [$remaining]")
            delay(remaining)
        }
        Log.d("interstitial", "dialog dismiss")
        // Exceptions from dismiss are swallowed so the ad and cleanup steps below still run.
        try {
            dialog.dismiss()
        } catch (exception: Exception) {
        }
        // The ad is tried only while the fragment is not paused, is attached to an activity and
        // the frequency check does not block it.
        if (!pickerFragment.isPaused) {
            Log.d("interstitial", "display ad")
            val activity = pickerFragment.activity
            if (activity != null) {
                if (CloudRepositoryHelper.isFrequencyLimited()) {
                    Log.d("interstitial", "[showAd] frequency limit, return")
                } else {
                    Log.d("interstitial", "[showAd] interstitialAd is valid " + (CloudRepositoryHelper.interstitialAd != null))
                    if (CloudRepositoryHelper.interstitialAd != null) {
                        Log.d("interstitial", "[showAd] do show interstitial ad.")
                        val interstitialAd = CloudRepositoryHelper.interstitialAd
                        interstitialAd?.show(activity)
                        // Clearing the shared ad after showing it keeps it from being shown twice,
                        // and the show time is recorded on the elapsedRealtime clock.
                        CloudRepositoryHelper.interstitialAd = null
                        CloudRepositoryHelper.lastShowTime = SystemClock.elapsedRealtime()
                    }
                }
            }
        } else {
            Log.d("interstitial", "fragment paused, can't show ad now.")
        }
        // Exceptions here are swallowed so the data change notification below still runs.
        try {
            pickerFragment.offerDeleteOriginals()
        } catch (exception2: Exception) {
        }
        VaultChanges.notifyDataChanged()
        return Unit
    }
}
