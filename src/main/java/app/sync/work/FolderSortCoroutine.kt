package app.sync.work

import app.db.task.DatabaseProvider
import app.db.task.Folder
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.database.Media

class FolderSortCoroutine (
    private val mediaList: MutableList<Media>
) : suspend (CoroutineScope) -> Unit {
    /** The decompiled calls' form (list, continuation slot): sorts the list they give. */
    constructor(mediaList: List<Media>, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(mediaList as MutableList<Media>)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke () {

        // position of each folder when ordered by creation time
        val folderOrder = mutableMapOf<String, Int>()
        // A repeated folderId keeps its last index.
        DatabaseProvider.folderDao().getAllFolders().forEachIndexed { index, folder ->
            folderOrder[folder.folderId] = index
        }

        // Sorts the caller's list in place.
        Collections.sort(mediaList, MediaComparator(0, folderOrder))
    }
}
