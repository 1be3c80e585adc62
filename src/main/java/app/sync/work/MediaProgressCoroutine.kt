package app.sync.work

import app.sync.progress.ImageLoadTracker
import master.app.photo.vault.database.Media

class MediaProgressCoroutine (
    private val media: Media,
    private val pro: Float
) {

    suspend operator fun invoke () {

        // mediaId and progress are set before emitting, so collectors read the new pair.
        ImageLoadTracker.mediaId = media.mediaId
        ImageLoadTracker.progress = pro
        ImageLoadTracker.updates.emit(Unit)
    }
}
