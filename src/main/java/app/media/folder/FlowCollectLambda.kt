/*
 * Resets the fragment's toolbar to its default every time SyncFlowHub emits an event.
 */
package app.media.folder

import app.cloud.tasks.download.SyncFlowHub

internal class FlowCollectLambda(private val fragment: MediaBaseFolderFragment) {
    suspend fun run() {
        SyncFlowHub.events.collect {
            fragment.setDefaultToolbar()
        }
    }
}
