/*
 * Runs the stored load before the membership fetch, so server values win.
 */
package app.cloud.tasks

class CloudViewModelSyncBlock(private val viewModel: CloudViewModel) {
    suspend operator fun invoke() {
        viewModel.loadUsageAndStatus()
        viewModel.fetchMembership()
    }
}
