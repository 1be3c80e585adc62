package app.cloud.tasks

import account.SyncResultHandler
import app.sync.media.CloudSyncCollector
import app.sync.work.MediaSyncWork
import h0.M_2
import h0.P
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.beans.UserBean
import master.app.photo.vault.modules.network.netApi
import vault.screen.VaultSettings

/**
 * branch selects the task, and arg1 and arg2 are cast per branch, so callers must pass the
 * matching types.
 */
class SyncTaskLambda(
    private val arg1: Any?,
    private val arg2: Any?,
    private val branch: Int,
) : suspend () -> Any? {

    /**
     * For branches that read only arg2, such as 1 and the default.
     */
    constructor(arg2: Any?, branch: Int) : this(null, arg2, branch)

    override suspend fun invoke(): Any? {
        return when (branch) {
            0 -> netApi.getMembershipStatus(
                arg1 as String,
                arg2 as String?
            )
            1 -> {
                val mediaList = arg2 as List<Media>
                for (media in mediaList) {
                    // Downloaded originals get status 1, others 2; each media item is written back
                    // one at a time.
                    if (media.isOriginFileDownloaded) {
                        media.setDeletedStatus(1)
                    } else {
                        media.setDeletedStatus(2)
                    }
                    CloudSyncCollector.updateMedia(media)
                }
                Unit
            }
            2 -> {
                val response = netApi.registerUser(
                    arg1 as String,
                    arg2 as UserBean?
                )
                com.bumptech.glide.c_2.q(
                    "[registerUser][responseCode]<${response.code}>",
                    "AccountSyncManager"
                )
                // Membership is logged and stored in settings only when the response code is 0;
                // any other code is only logged.
                if (response.code == 0) {
                    com.bumptech.glide.c_2.q(
                        "[registerUser][${response.membership.currentUsed}/${response.membership.maxCapacity}]<${response.membership.accountType}>",
                        "AccountSyncManager"
                    )
                    val dataStore = VaultSettings.default
                    val block = SyncResultHandler(response, null)
                    com.bumptech.glide.c_2.l(
                        dataStore,
                        block
                    )
                }
                Unit
            }
            3 -> {
                val worker = arg1 as MediaSyncWork
                val response = netApi.syncMedia(
                    worker.account,
                    worker.token,
                    arg2 as MediaSync?
                )
                com.bumptech.glide.c_2.q(
                    "[networkSync] sync media response ${response.code} -> media count ${response.mediaList.size}",
                    "MediaSyncWork"
                )
                if (response.code == 0) {
                    // Local sync runs only for code 0, passing both the returned and the deleted
                    // media lists.
                    worker.syncToLocal(response.mediaList, response.deletedMediaIdList)
                }
                Unit
            }
            else -> {
                val dataStore = arg2 as M_2<*>
                // Any throwable from c is caught and returned as a P holding the value of
                // dataStore.d().a(), so callers get a state instead of an exception.
                val state = try {
                    M_2.c(dataStore, true)
                } catch (throwable: Throwable) {
                    P<Any?>(dataStore.d().a(), throwable)
                }
                // The second element is always true.
                kotlin.Pair(state, true)
            }
        }
    }
}
