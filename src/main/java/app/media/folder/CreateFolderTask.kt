/*
 * Inserts one new folder row for the fragment's media type under a fresh random UUID, then
 * notifies VaultChanges so observers reload.
 */
package app.media.folder

import sync.VaultChanges
import app.db.task.DatabaseProvider
import app.db.task.Folder
import java.util.UUID

class CreateFolderTask(
    private val folderName: String,
    private val fragment: MediaBaseFolderFragment
) {

    suspend fun invoke() {
        val newFolder = Folder(
            UUID.randomUUID().toString(),
            folderName,
            fragment.getMediaType()
        )
        DatabaseProvider.INSTANCE.getFolderDao().insertFolders(arrayOf(newFolder))
        VaultChanges.notifyDataChanged()
    }
}
