/*
 * Runs as a no-argument suspend function. Each Media of the screen's folder info is put into the
 * trash state and saved one at a time, and the folder itself is saved last.
 */
package app.media.folder

import app.db.task.DatabaseProvider
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.media.folder.FolderSettingFragment

/**
 * Deletes the folder the settings screen shows: its media go to the trash and the folder is marked
 * deleted; both are left for the next sync to carry to the cloud.
 */
class FolderDeleteTask(private val fragment: FolderSettingFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        // With no folder info, nothing is changed.
        val folderInfo = fragment.folderInfo ?: return
        // Entries that aren't Media are skipped. A cancellation partway through leaves the earlier
        // media in the trash and the folder not deleted.
        for (media in folderInfo.mediaListDelegate.filterIsInstance<Media>()) {
            media.deletedStatus = Media.DELETE_STATUS_RECYCLE
            media.dirty = true
            DatabaseProvider.mediaDao().update(media)
        }
        val folder = folderInfo.folder
        folder.deleted = true
        // Status 0 is the changed state that FolderSyncHelper.prepareFolderSync picks for upload.
        folder.syncStatus = 0
        DatabaseProvider.folderDao().updateFolders(arrayOf(folder))
    }
}
