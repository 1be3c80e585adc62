package app.cloud.tasks

import kotlinx.coroutines.CoroutineScope

class ConfigRefreshLambda(private val controller: CloudViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each invocation reloads usage and status for the captured view model.
        CloudViewModel.loadUsageAndStatus(controller)
    }
}
