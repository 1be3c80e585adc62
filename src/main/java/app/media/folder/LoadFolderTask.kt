/*
 * Renames a folder by reading its current row from Room by folder_id, changing the name and sync
 * status, and writing the row back. It then reloads the fragment's folder info and notifies
 * VaultChanges, so the screen shows the stored row.
 */
package app.media.folder

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import sync.VaultChanges
import app.db.task.DatabaseProvider
import app.db.task.Folder
import app.db.task.FolderQueryCallable
import app.db.task.FolderWithMedia
import master.app.photo.vault.modules.media.folder.FolderSettingFragment

class LoadFolderTask(
    private val folderRef: FolderWithMedia,
    private val newName: String,
    private val fragment: FolderSettingFragment
) {

    suspend fun invoke() {
        val folderDao = DatabaseProvider.INSTANCE.getFolderDao()
        val folderIdValue = folderRef.folder.folderId
        // The query takes one argument, bound at 1-based index 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM folder WHERE folder_id=?", 1)
        if (folderIdValue == null) {
            // A null id is bound as SQL NULL, and folder_id=NULL matches no row in SQL.
            query.bindNull(1)
        } else {
            query.bindString(1, folderIdValue)
        }
        val signal = CancellationSignal()
        val callable = FolderQueryCallable(folderDao, query, 0)
        // Runs the callable outside a transaction, with a CancellationSignal so the query can be
        // cancelled.
        val folderEntity = CoroutinesRoom.execute(folderDao.db, false, signal, callable) as Folder

        // The row keeps its folder_id. Only the name, set from newName, and syncStatus, reset to
        // 0, change before the update.
        folderEntity.folderName = newName
        folderEntity.syncStatus = 0

        DatabaseProvider.INSTANCE.getFolderDao().updateFolders(arrayOf(folderEntity))
        FolderSettingFragment.loadFolderInfo(fragment)

        VaultChanges.notifyDataChanged()
    }
}
