/*
 * Publishes a download progress value for one media item through the shared DownloadState object.
 */
package app.sync.work

import app.cloud.tasks.download.DownloadState
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.database.Media

class MediaProgressCoroutine (
    private val media: Media,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(media: Media, progress: Float, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(media, progress)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke () {

        // Both fields are set before the emit, so the Unit signal follows the new id and progress.
        DownloadState.mediaId = media.mediaId
        DownloadState.progress = progress
        DownloadState.updates.emit(Unit)
    }
}
