package album

import app.cloud.download.DownloadState
import app.cloud.tasks.CloudStateCollector

/**
 * Collects the shared state; never returns.
 */
internal suspend fun `deferredTaskCoroutine`(fragment: `ViewableMediaAlbumBaseFragment`): Nothing {
    // The Nothing return type means this call ends only by cancellation or an exception.
    DownloadState.collect(CloudStateCollector(2, fragment))
}
