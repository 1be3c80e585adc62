package sync

import master.app.photo.vault.database.Media

object CloudSyncCollector {
    /** A media of the "video" category; any other category is kept as a photo. */
    @JvmStatic
    fun isVideo(media: Media): Boolean = media.mediaCategory == Media.MEDIA_TYPE_VIDEO
}
