/*
 * Decides how a media item is treated by the cloud sync and the screens, and writes local changes
 * to the database for the next sync. Changes are always written with the dirty flag set. Uploads
 * are picked by their status flags and then ordered by FolderSortCoroutine.
 */
package sync

import app.db.task.DatabaseProvider
import app.sync.work.FolderSortCoroutine
import master.app.photo.vault.database.Media

object CloudSyncCollector {
    /** A media of the "video" category; any other category is kept as a photo. */
    @JvmStatic
    fun isVideo(media: Media): Boolean = media.mediaCategory == Media.MEDIA_TYPE_VIDEO

    /** A folder cover shows a video's preview frame (its thumbnail). */
    @JvmStatic
    fun usesPreview(media: Media): Boolean = isVideo(media)

    /** A video opens on its own screen (the player) instead of the album's photo viewer. */
    @JvmStatic
    fun shouldOpenDirectly(media: Media): Boolean = isVideo(media)

    /** A media whose original is still in the cloud: only its thumbnail is on the device. */
    @JvmStatic
    fun isCloudMedia(media: Media): Boolean = !media.isOriginFileDownloaded

    /** Writes a media changed on the device, marked dirty so that the next sync sends it. */
    @JvmStatic
    suspend fun updateMedia(media: Media) {
        // The flag is set before the update so that the stored row carries it. The caller's object
        // stays marked as well.
        media.dirty = true
        DatabaseProvider.mediaDao().update(media)
    }

    /** A media deleted on the device (its deleted status set): written dirty, so that the next sync removes it from the cloud. */
    @JvmStatic
    suspend fun deleteRemote(media: Media) = updateMedia(media)

    /**
     * The media still to upload (never uploaded, not deleted), photos before videos, then by the
     * folders' order and oldest first.
     */
    suspend fun collectPendingUploads(): List<Media> {
        // Every media row is loaded and then filtered in memory.
        val pending = DatabaseProvider.mediaDao().getAll().filter {
            it.uploadStatus == Media.FILE_UPLOAD_STATUS_NOT_START && it.deletedStatus == Media.DELETE_STATUS_NOT
        }.toMutableList()
        // The list is handed over and then returned as is, so the order described above is
        // whatever this call leaves in it.
        FolderSortCoroutine(pending)()
        return pending
    }
}
