/*
 * Wraps one of four suspend jobs, chosen by branch, as a no-argument suspend function whose inputs
 * arrive untyped in arg1 and arg2 and are cast per branch. Branch 0 returns the membership status
 * result. Branch 1 marks media as deleted. Branch 2 registers a user and stores the result in
 * settings. Branch 3 syncs media for a worker. Branches 1 to 3 return Unit, and any other branch
 * does nothing.
 */
package app.cloud.tasks

import androidx.datastore.preferences.core.edit
import account.SyncResultHandler
import sync.CloudSyncCollector
import app.sync.work.MediaSyncWork
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.beans.UserBean
import master.app.photo.vault.modules.network.getMembershipStatus
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.registerUser
import master.app.photo.vault.modules.network.syncMedia
import vault.screen.VaultSettings

class SyncTaskLambda(
    private val arg1: Any?,
    private val arg2: Any?,
    private val branch: Int,
) : suspend () -> Any? {

    /**
     * Leaves arg1 null, for jobs that read only arg2, such as branch 1.
     */
    constructor(arg2: Any?, branch: Int) : this(null, arg2, branch)

    /** The decompiled calls' form, with the unused continuation slot before the branch. */
    constructor(arg1: Any?, arg2: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?, branch: Int) : this(arg1, arg2, branch)

    override suspend fun invoke(): Any? {
        return when (branch) {
            // arg1 must be a non-null String while arg2 may be null. The network result is
            // returned to the caller unchanged.
            0 -> netApi.getMembershipStatus(
                arg1 as String,
                arg2 as String?
            )
            1 -> {
                val mediaList = arg2 as List<Media>
                for (media in mediaList) {
                    // Media whose original file is downloaded gets deletedStatus 1 and all others
                    // get 2. Each item is saved through CloudSyncCollector one at a time.
                    if (media.isOriginFileDownloaded) {
                        media.deletedStatus = 1
                    } else {
                        media.deletedStatus = 2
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
                app.util.AppLog.d(
                    "[registerUser][responseCode]<${response.code}>",
                    "AccountSyncManager"
                )
                // Only response code 0 writes the membership data into the default settings store
                // through SyncResultHandler. Other codes are only logged.
                if (response.code == 0) {
                    app.util.AppLog.d(
                        "[registerUser][${response.membership.currentUsed}/${response.membership.maxCapacity}]<${response.membership.accountType}>",
                        "AccountSyncManager"
                    )
                    val dataStore = VaultSettings.default
                    val block = SyncResultHandler(response, null)
                    dataStore.edit(
                        block
                    )
                }
                Unit
            }
            3 -> {
                // arg1 must be the MediaSyncWork, whose account and token go with the sync
                // request.
                val worker = arg1 as MediaSyncWork
                val response = netApi.syncMedia(
                    worker.account,
                    worker.token,
                    arg2 as MediaSync?
                )
                app.util.AppLog.d(
                    "[networkSync] sync media response ${response.code} -> media count ${response.mediaList.size}",
                    "MediaSyncWork"
                )
                // Local storage takes the returned media and deleted ids only on code 0.
                if (response.code == 0) {
                    worker.syncToLocal(response.mediaList, response.deletedMediaIdList)
                }
                Unit
            }
            // The other branches were DataStore's own reads, which the library does itself.
            else -> Unit
        }
    }
}
