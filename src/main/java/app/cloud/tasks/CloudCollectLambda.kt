/*
 * Collects every event from SyncFlowHub.events with a flowId 0 CloudStateCollector, so each one
 * updates the fragment's sync state.
 */
package app.cloud.tasks

import app.cloud.tasks.download.SyncFlowHub
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.modules.cloud.CloudFragment

class CloudCollectLambda(private val fragment: CloudFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SyncFlowHub.events.collect(
            CloudStateCollector(0, fragment)
        )
    }
}
