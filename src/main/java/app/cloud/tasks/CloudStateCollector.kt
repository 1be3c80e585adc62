/*
 * Routes values from several flows to one of five handlers chosen by flowId, casting owner to the
 * type that handler needs. Id 0 forwards a sync status to a cloud fragment. Id 1 copies storage
 * quota and plan from preferences into a view model. Id 2 pushes download progress into an album
 * item. Id 3 rewrites a settings screen's membership labels. Id 4 relays each value into a
 * producer channel. Any other id has no branch, so its values are dropped.
 */
package app.cloud.tasks

import android.view.View
import album.ViewableMediaAlbumBaseFragment
import app.sync.SyncStatus
import app.cloud.tasks.download.DownloadState
import repository.CloudRepositoryHelper
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import master.app.photo.vault.R
import master.app.photo.vault.modules.cloud.CloudFragment
import master.app.photo.vault.modules.settings.SettingsFragment
import vault.screen.PreferenceKeys

// One collector type shared by several flows; flowId selects what is done with each value.
class CloudStateCollector(
    private val flowId: Int,
    private val owner: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (flowId) {
            1 -> handleUsageUpdate(value as Preferences)
            2 -> handleDownloadState()
            3 -> refreshMembershipLabel()
            4 -> (owner as ProducerScope<Any?>).send(value)
            0 -> (owner as CloudFragment).updateState(value as SyncStatus, false)
            // The other ids were DataStore's and Firebase's own collectors, which the libraries
            // run themselves.
        }
    }

    private suspend fun handleUsageUpdate(preferences: Preferences) {
        // Missing keys count as 0, so a store with neither key yields quota [0, 0].
        val used = preferences[PreferenceKeys.usedCapacityKey] ?: 0
        val maxCapacity = preferences[PreferenceKeys.maxCapacityKey] ?: 0

        val vm = owner as CloudViewModel
        val current = vm.quota.value
        // Nothing, including the plan flag, is updated until quota already holds a value.
        if (current != null) {
            // A new array is assigned only when a number differs; current [5, 10] with used 5 and
            // max 10 keeps the old array.
            if (current[0] != used || current[1] != maxCapacity) {
                vm.quota.value = arrayOf(used, maxCapacity)
            }

            val account = preferences[PreferenceKeys.accountTypeKey] ?: "FREE"
            vm.isFreePlan.value = (account == "FREE")
        }
    }

    private suspend fun handleDownloadState() {
        val adapter = (owner as ViewableMediaAlbumBaseFragment).photoAlbumAdapter

        // Returns without effect when no media id is set or its progress view has already been
        // collected.
        val mediaId = DownloadState.mediaId ?: return
        val weakView = adapter.progressViews[mediaId] as java.lang.ref.WeakReference<master.app.photo.vault.widget.DownloadProgressView>?
        val progressView = weakView?.get() ?: return
        // Skips a view whose tag now names a different media item.
        if (progressView.tag == mediaId) {
            progressView.setProgress(DownloadState.progress)
        }
    }

    suspend fun refreshMembershipLabel() {
        val accountType = CloudRepositoryHelper.readSetting(PreferenceKeys.accountTypeKey, null) as String?
        val isFree = (accountType == null || accountType == "FREE")
        val title = if (isFree) R.string.edition_free else R.string.premium_plan
        val value = if (isFree) R.string.join_premium else R.string.premium_member
        val fragment = owner as SettingsFragment
        fragment.binding!!.valueText.setText(value)
        fragment.binding!!.labelText.setText(title)
        fragment.binding!!.titleText.visibility = if (isFree) View.VISIBLE else View.GONE
    }
}
