/*
 * post calls tryEmit, which cannot fail here because DROP_OLDEST replaces the replayed status. A
 * collector that falls behind skips older statuses and receives the newest.
 */
package app.cloud.tasks.download

import app.sync.SyncStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Where the storage sync posts its status; the cloud tab and the folder screens collect it. The
 * latest status is replayed to a new collector, and posting never waits for slow collectors.
 */
object SyncFlowHub {
    private val flow = MutableSharedFlow<SyncStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<SyncStatus> get() = flow

    fun post(status: SyncStatus) {
        flow.tryEmit(status)
    }
}
