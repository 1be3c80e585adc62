package album

import app.db.task.FolderWithMedia
import album.ViewableMediaAlbumBaseFragment.Companion.showPhotoCountAfterDelay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UpdateFolderCoroutine(
    private val owner: ViewableMediaAlbumBaseFragment,
    private val item: FolderWithMedia,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: ViewableMediaAlbumBaseFragment, item: FolderWithMedia, continuation: Continuation<*>?) : this(owner, item)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Only the photo count of item.folder is refreshed; the media in item is not used.
     */
    suspend fun run() {
        showPhotoCountAfterDelay(owner, item.folder)
    }
}
