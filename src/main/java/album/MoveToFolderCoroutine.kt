/*
 * Runs a move of the current selection into an existing folder as a launchable block.
 */
package album

import app.db.task.FolderWithMedia
import album.ViewableMediaAlbumBaseFragment.Companion.moveSelectedToFolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MoveToFolderCoroutine(
    private val owner: ViewableMediaAlbumBaseFragment,
    private val item: FolderWithMedia,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Accepts a continuation for callers that pass one but discards it.
     */
    constructor(owner: ViewableMediaAlbumBaseFragment, item: FolderWithMedia, continuation: Continuation<*>?) : this(owner, item)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * The selection moves to item.folder; the media in item is not used.
     */
    suspend fun run() {
        moveSelectedToFolder(owner, item.folder)
    }
}
