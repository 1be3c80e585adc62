package album

class ReloadFolderCoroutine(
    private val owner: ViewableMediaAlbumBaseFragment,
    private val folderName: String,
) {

    suspend fun run() {
        // The new folder is created first, and its count is the one shown.
        val folder = createFolder(owner, folderName)
        showPhotoCountAfterDelay(owner, folder)
    }
}
