/*
 * Runs creating a folder and moving the current selection into it as a launchable block.
 */
package album

import album.ViewableMediaAlbumBaseFragment.Companion.createFolder
import album.ViewableMediaAlbumBaseFragment.Companion.moveSelectedToFolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MoveToNewFolderCoroutine(
    private val owner: ViewableMediaAlbumBaseFragment,
    private val folderName: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Accepts a continuation for callers that pass one but discards it.
     */
    constructor(owner: ViewableMediaAlbumBaseFragment, folderName: String, continuation: Continuation<*>?) : this(owner, folderName)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The new folder is created first, and its count is the one shown.
        val folder = createFolder(owner, folderName)
        // If createFolder throws, this line is never reached and nothing is moved.
        moveSelectedToFolder(owner, folder)
    }
}
