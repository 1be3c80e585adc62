package app.media.folder

import android.net.Uri

class ImportPicturesTask(
    private val uris: List<String>,
    private val viewModel: MediaBaseFolderFragment,
    private val progressDialog: MediaViewModel
) {

    suspend fun invoke() {
        val uriList = uris.map { Uri.parse(it) }
        val folderKey = viewModel.getFolderKey()
        g6.x.v(g6.F.a, ImportCoroutine(uriList, "Pictures", folderKey))
        // An exception from the dialog call is swallowed, so the task still completes after the
        // import call.
        try {
            progressDialog.Y()
        } catch (ignored: Exception) {
        }
    }
}
