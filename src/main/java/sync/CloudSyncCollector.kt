package sync

import app.db.task.DatabaseProvider
import app.sync.work.FolderSortCoroutine
import master.app.photo.vault.database.Media

object CloudSyncCollector {
    /** A media of the "video" category; any other category is kept as a photo. */
    @JvmStatic
    fun isVideo(media: Media): Boolean = media.mediaCategory == Media.MEDIA_TYPE_VIDEO

    /** Videos go after the photos when the sync orders media (MediaComparator). */
    @JvmStatic
    fun isPinned(media: Media): Boolean = isVideo(media)

    /**
     * The media still to upload (never uploaded, not deleted), photos before videos, then by the
     * folders' order and oldest first.
     */
    suspend fun collectPendingUploads(): List<Media> {
        val pending = DatabaseProvider.mediaDao().getAll().filter {
            it.uploadStatus == Media.FILE_UPLOAD_STATUS_NOT_START && it.deletedStatus == Media.DELETE_STATUS_NOT
        }.toMutableList()
        FolderSortCoroutine(pending)()
        return pending
    }

    /** Saves a changed media and marks it for the next sync, which sends its folder and state. */
    suspend fun updateMedia(media: Media) {
        media.dirty = true
        DatabaseProvider.mediaDao().saveMedia(media)
    }
}
