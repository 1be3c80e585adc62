/*
 * Imports the media collected from a URI into the caller's folder, tagged "Camera", then dismisses
 * the progress dialog. Collection runs on the caller's context and the import on
 * Dispatchers.Default. Dismissal happens only after the import returns.
 */
package importer

import android.net.Uri
import app.dialog.VaultProgressAlertDialogFragment
import app.picker.LaunchedTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderPhotoImportTask(
    private val uri: Uri,
    private val folder: String,
    private val callback: VaultProgressAlertDialogFragment
) : LaunchedTask() {

    /**
     * The completion argument is accepted but discarded.
     */
    constructor(uri: Uri, folder: String, callback: VaultProgressAlertDialogFragment, completion: Continuation<*>?) : this(uri, folder, callback)

    override suspend fun runTask(): Any? = run()

    suspend fun run() {
        val mediaItems = UriMediaReader.collectMedia(uri)

        withContext(Dispatchers.Default) {
            importMedia(mediaItems, "Camera", folder)
        }

        // Close the dialog; failures (e.g. it is already gone) are ignored
        try {
            callback.dismiss()
        } catch (e: Exception) {
        }
    }
}
