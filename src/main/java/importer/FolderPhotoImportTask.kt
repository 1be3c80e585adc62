package importer

import android.net.Uri
import dialog.ImportDialog
import g6.F_2
import kotlinx.coroutines.withContext
import media.MediaMimeTypes

class FolderPhotoImportTask(
    private val uri: Uri,
    private val folder: String,
    private val callback: ImportDialog
) {

    suspend fun run() {
        val mediaItems = MediaMimeTypes.collectMedia(uri)

        // Same flow as PhotoImportTask, but items go to the folder the caller supplied.
        withContext(F_2.a) {
            importMedia(mediaItems, "Camera", folder)
        }

        // Close the dialog; failures (e.g. it is already gone) are ignored
        try {
            callback.Y()
        } catch (e: Exception) {
        }
    }
}
