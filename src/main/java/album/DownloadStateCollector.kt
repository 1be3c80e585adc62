/*
 * Wires the shared download state to the album fragment through CloudStateCollector kind 2.
 */
package album

import app.cloud.tasks.download.DownloadState
import app.cloud.tasks.CloudStateCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the shared state; never returns.
 */
internal suspend fun `collectDownloadState`(fragment: `ViewableMediaAlbumBaseFragment`): Nothing {
    // The Nothing return type means this call ends only by cancellation or an exception.
    DownloadState.collect(CloudStateCollector(2, fragment))
}

/** The collection as the block the fragment launches. */
class DownloadStateCollector(private val fragment: ViewableMediaAlbumBaseFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Because the collection never returns normally, the launched job stays active until its scope
     * is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collectDownloadState(fragment)
    }
}
