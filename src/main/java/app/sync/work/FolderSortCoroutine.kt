package app.sync.work

import app.db.task.DatabaseProvider
import app.db.task.Folder
import java.util.Collections

class FolderSortCoroutine (
    private val folders: MutableList<Folder>
) {
    suspend operator fun invoke () {

        // position of each folder when ordered by creation time
        val map = mutableMapOf<String, Int>()
        // A repeated folderId keeps its last index.
        DatabaseProvider.folderDao().getAllFolders().forEachIndexed { index, folder ->
            map[folder.folderId] = index
        }

        // Sorts the caller's list in place.
        Collections.sort(folders, MediaComparator(0, map))
    }
}
