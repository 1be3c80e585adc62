/*
 * Logs, then collects the fragment's sync status whenever it is at least STARTED, cancelling the
 * collection when it drops below that state.
 */
package app.media.folder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class SyncStatusCollector(private val fragment: MediaBaseFolderFragment) {

    suspend fun CoroutineScope.invoke() {
        app.util.AppLog.d("try to collect syncStatus", "MediaBaseFolderFragment")
        // Suspends until the lifecycle is destroyed, restarting the block each time STARTED is
        // reached again.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
        ) { FlowCollectLambda(fragment).run() }
    }
}
