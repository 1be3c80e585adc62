/*
 * Parses the string URIs and imports them as "Pictures" into the fragment's folder on
 * Dispatchers.Default, then closes the progress dialog.
 */
package app.media.folder

import app.dialog.VaultProgressAlertDialogFragment
import android.net.Uri
import importer.PhotoImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportPicturesTask(
    private val uris: List<String>,
    private val fragment: MediaBaseFolderFragment,
    private val progressDialog: VaultProgressAlertDialogFragment
) {

    suspend fun invoke() {
        val uriList = uris.map { Uri.parse(it) }
        val folderKey = fragment.getFolderKey()
        withContext(Dispatchers.Default) { PhotoImporter(uriList, "Pictures", folderKey).import() }
        // Any exception from dismiss is swallowed, so invoke still completes normally once the
        // import has returned.
        try {
            progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }
}
