/*
 * Runs CloudCollectLambda each time the fragment reaches RESUMED. repeatOnLifecycle cancels that
 * collection when the fragment drops below RESUMED and restarts it on the next resume.
 */
package app.cloud.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.modules.cloud.CloudFragment

class CloudLifecycleLambda(private val fragment: CloudFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            CloudCollectLambda(fragment),
        )
    }
}
