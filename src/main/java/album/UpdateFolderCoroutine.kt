package album

import app.db.task.FolderWithMedia

class UpdateFolderCoroutine(
    private val owner: ViewableMediaAlbumBaseFragment,
    private val item: FolderWithMedia,
) {

    /**
     * Only the photo count of item.folder is refreshed; the media in item is not used.
     */
    suspend fun run() {
        showPhotoCountAfterDelay(owner, item.folder)
    }
}
