/*
 * syncFolders runs the two steps in order, passing data through the request field:
 * prepareFolderSync builds the request from the database, and networkSync sends it.
 * mergeServerFolders writes a server response into the folder table, and the companion form lets
 * Java call it with a helper. Status 0 marks a folder as changed and 1 as synced, so merged
 * folders drop out of the next upload.
 */
package app.sync

import app.db.task.DatabaseProvider
import app.db.task.Folder
import app.sync.work.syncFolderRequest
import com.google.gson.internal.sql.tryCallWithErrorHandler
import handlers.TaggedErrorHandler
import java.util.UUID
import master.app.photo.vault.modules.network.FolderBean
import master.app.photo.vault.modules.network.FolderSync
import master.app.photo.vault.modules.network.SyncFolderResponse
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys

/**
 * Kind 16 syncs the folders with the server: the changed ones (sync status 0) go up, and the
 * server's list comes back into the database. Kind 21 is only the builder an AdRequest keeps.
 */
class FolderSyncHelper(val kind: Int, val flag: Boolean) {

    /**
     * Callers that give only the kind get flag false.
     */
    constructor(kind: Int) : this(kind, false)

    /**
     * Set by prepareFolderSync and read by networkSync. It stays null until a device id has been
     * found.
     */
    var request: FolderSync? = null

    suspend fun syncFolders() {
        prepareFolderSync()
        networkSync()
    }

    /** Builds the request from the changed folders; without a device id there is none. */
    suspend fun prepareFolderSync() {
        // The folders are read even when the device id check below then returns.
        val changed = DatabaseProvider.folderDao().getAllFolders().filter { it.syncStatus == 0 }
        // Without a device id the method returns, and request keeps its earlier value, which is
        // null on a new helper.
        val deviceId = CloudRepositoryHelper.getString(PreferenceKeys.deviceIdKey, null) ?: return
        // Each call makes a new random UUID. With no changed folders, the list is empty and the
        // request is still built.
        request = FolderSync(deviceId, UUID.randomUUID().toString(), changed.map {
            FolderBean(it.folderId, it.folderName, it.folderCategory, it.createdTime, it.deleted, it.coverType, it.folderCoverMediaId)
        })
    }

    /** Sends the request for the signed-in account; a failed request is logged and changes nothing. */
    suspend fun networkSync() {
        // If the request, account or token is missing, nothing is sent.
        val folderSync = request ?: return
        val account = CloudRepositoryHelper.getString(PreferenceKeys.accountKey, null) ?: return
        val token = CloudRepositoryHelper.getString(PreferenceKeys.tokenKey, null) ?: return
        // The helper passes itself to syncFolderRequest. An exception goes to the handler tagged
        // 16, not to the caller.
        tryCallWithErrorHandler({ syncFolderRequest(account, token, folderSync, this) }, TaggedErrorHandler(16, "folder sync"))
    }

    /**
     * The server's folders replace the local ones with their ids (new ones are added), and the ids
     * it deleted mark local folders deleted; all of them count as synced.
     */
    suspend fun mergeServerFolders(response: SyncFolderResponse) {
        val dao = DatabaseProvider.folderDao()
        // The map is built once, before both loops. With duplicate ids the last folder wins, and
        // folders inserted below are not in it.
        val local = dao.getAllFolders().associateBy { it.folderId }
        for (bean in response.folderList) {
            val folder = local[bean.folderId]
            if (folder == null) {
                // New folders are inserted already marked as synced, with status 1.
                dao.insert(Folder(bean.folderId, bean.folderName, bean.folderCreatedTimestamp, bean.folderCoverMediaId,
                    bean.coverType, bean.folderCategory, 1, bean.deleted))
            } else {
                // Only the name, cover media id, cover type and deleted flag come from the server;
                // the created time and category stay as stored.
                folder.folderName = bean.folderName
                folder.folderCoverMediaId = bean.folderCoverMediaId
                folder.coverType = bean.coverType
                folder.deleted = bean.deleted
                folder.syncStatus = 1
                dao.updateAll(folder)
            }
        }
        for (folderId in response.deletedFolderIdList) {
            // Ids with no local folder are skipped, including folders inserted in the loop above.
            val folder = local[folderId] ?: continue
            folder.deleted = true
            folder.syncStatus = 1
            dao.updateAll(folder)
        }
    }

    companion object {
        /**
         * JvmStatic gives Java a static FolderSyncHelper.mergeServerFolders(helper, response,
         * continuation).
         */
        @JvmStatic
        suspend fun mergeServerFolders(helper: FolderSyncHelper, response: SyncFolderResponse) =
            helper.mergeServerFolders(response)
    }
}
