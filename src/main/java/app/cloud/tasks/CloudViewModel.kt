/*
 * Exposes cloud storage usage as a two-element array of used and maximum capacity, plus whether
 * the plan is free. Both are first filled from stored preferences, then from a membership call
 * when an account and token are stored. At construction it starts a usage load and a collector on
 * the default preference store. cloudSync runs the stored load and then the network fetch, in that
 * order.
 */
package app.cloud.tasks

import repository.CloudRepositoryHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.sql.safeSuspendCall
import kotlinx.coroutines.launch
import master.app.photo.vault.modules.network.MembershipResponse
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class CloudViewModel : ViewModel() {
    /**
     * Index 0 is used capacity and index 1 is maximum; both stay 0 until a load assigns them.
     */
    val quota = MutableLiveData<Array<Int>>(arrayOf(0, 0))
    val isFreePlan = MutableLiveData<Boolean>(true)

    init {
        viewModelScope.launch { LoadUsageLambda(this@CloudViewModel)(this) }
       // The collector runs for as long as viewModelScope is alive, so it sees every later change
       // to the default store.
       viewModelScope.launch { VaultSettings.getDefaultStore().data.collect(CloudStateCollector(1,this@CloudViewModel)) }

    }



    suspend fun fetchMembership() {
        // If either the account or the token is not stored, the method returns and quota keeps its
        // current values.
        val email = CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null) ?: return
        val token = CloudRepositoryHelper.readString(PreferenceKeys.tokenKey, null) ?: return

        (safeSuspendCall("CloudViewModel", SyncTaskLambda(email, token, 0)) as MembershipResponse?)?.let { result ->
            if (result.code == 0) {
                // Only a non-null response with code 0 replaces quota; any other code leaves the
                // stored numbers showing.
                quota.value =
                    arrayOf(result.currentUsed, result.maxCapacity)
            }
        }
    }


    suspend fun loadUsageAndStatus() {
        val used = CloudRepositoryHelper.readInt(PreferenceKeys.usedCapacityKey)
        val max = CloudRepositoryHelper.readInt(PreferenceKeys.maxCapacityKey)
        quota.value = arrayOf(used, max)

        // A missing account type counts as FREE, so isFreePlan becomes true.
        val accountType = CloudRepositoryHelper.readString(PreferenceKeys.accountTypeKey, null) ?: "FREE"
        // Only the exact string FREE gives true; any other stored type gives false.
        isFreePlan.value = accountType == "FREE"
    }

    /** The stored quota and plan first, then the server's membership. */
    suspend fun cloudSync() = CloudViewModelSyncBlock(this)()

    companion object {
        // Java callers can call this as a static method, passing the view model to load.
        @JvmStatic
        suspend fun loadUsageAndStatus(viewModel: CloudViewModel) = viewModel.loadUsageAndStatus()
    }
}
