/*
 * Sends one folder sync request for an account and passes a successful response to the helper for
 * merging.
 */
package app.sync.work

import app.sync.FolderSyncHelper
import app.util.AppLog
import master.app.photo.vault.modules.network.FolderSync
import master.app.photo.vault.modules.network.getNetApi
import master.app.photo.vault.modules.network.syncFolder

suspend fun syncFolderRequest(
    account: String,
    token: String,
    request: FolderSync,
    sync: FolderSyncHelper
) {
    val resp = getNetApi().syncFolder(account, token, request)
    AppLog.d("[networkSync] sync folder response " + resp.code, "FolderSyncWork")
    // A nonzero code is only logged, and no server folders are merged.
    if (resp.code == 0) {
        sync.mergeServerFolders(resp)
    }
}
