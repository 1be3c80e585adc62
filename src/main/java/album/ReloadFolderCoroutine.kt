package album

import album.ViewableMediaAlbumBaseFragment.Companion.createFolder
import album.ViewableMediaAlbumBaseFragment.Companion.showPhotoCountAfterDelay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReloadFolderCoroutine(
    private val owner: ViewableMediaAlbumBaseFragment,
    private val folderName: String,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: ViewableMediaAlbumBaseFragment, folderName: String, continuation: Continuation<*>?) : this(owner, folderName)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The new folder is created first, and its count is the one shown.
        val folder = createFolder(owner, folderName)
        showPhotoCountAfterDelay(owner, folder)
    }
}
