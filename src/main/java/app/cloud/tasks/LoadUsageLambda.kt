/*
 * Wraps a view model so that a coroutine launch can run its usage and status reload; the scope
 * argument is ignored.
 */
package app.cloud.tasks

import kotlinx.coroutines.CoroutineScope

class LoadUsageLambda(private val controller: CloudViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each invocation reloads usage and status for the captured view model.
        CloudViewModel.loadUsageAndStatus(controller)
    }
}
