/*
 * Re-applies the fragment's current sync state to its views, passing true.
 */
package app.cloud.tasks

import master.app.photo.vault.modules.cloud.CloudFragment

class RefreshCloudStatus(private val fragment: CloudFragment) {


    suspend operator fun invoke() {
        val event = fragment.syncState
        fragment.updateState(event, true)
    }
}
