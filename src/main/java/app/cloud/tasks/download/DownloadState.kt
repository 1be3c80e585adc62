/*
 * The flow carries no data, only a wake-up signal. One buffer slot with DROP_OLDEST means emitting
 * never suspends; a slow collector skips stale signals and then reads whatever the two fields
 * hold.
 */
package app.cloud.tasks.download

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The original being downloaded and how far (0 to 1), for the album's download ring: the sync
 * sets both, then emits on updates; collectors read the pair.
 */
object DownloadState {
    @JvmField
    var mediaId: String? = null

    @JvmField
    var progress: Float = 0f

    val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    suspend fun collect(collector: FlowCollector<Unit>): Nothing = updates.collect(collector)
}
