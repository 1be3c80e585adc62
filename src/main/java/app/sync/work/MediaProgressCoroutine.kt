package app.sync.work

import app.cloud.tasks.download.DownloadState as ImageLoadTracker
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.database.Media

class MediaProgressCoroutine (
    private val media: Media,
    private val pro: Float
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(media: Media, pro: Float, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(media, pro)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke () {

        // mediaId and progress are set before emitting, so collectors read the new pair.
        ImageLoadTracker.mediaId = media.mediaId
        ImageLoadTracker.progress = pro
        ImageLoadTracker.updates.emit(Unit)
    }
}
