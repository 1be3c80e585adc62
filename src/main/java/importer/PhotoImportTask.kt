/*
 * Imports the media collected from a URI into a fixed folder, tagged "Camera", then dismisses the
 * progress dialog. The steps match FolderPhotoImportTask except that the folder is always
 * defaultFolder.
 */
package importer

import android.net.Uri
import app.dialog.VaultProgressAlertDialogFragment
import app.picker.LaunchedTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoImportTask(
    private val uri: Uri,
    private val callback: VaultProgressAlertDialogFragment
) : LaunchedTask() {

    /**
     * The completion argument is accepted but discarded.
     */
    constructor(uri: Uri, callback: VaultProgressAlertDialogFragment, completion: Continuation<*>?) : this(uri, callback)

    override suspend fun runTask(): Any? = run()

    private val defaultFolder = "default_photo_folder"

    suspend fun run() {
        val mediaItems = UriMediaReader.collectMedia(uri)

        // The import runs on Dispatchers.Default, so run suspends here until it finishes and only
        // then dismisses.
        withContext(Dispatchers.Default) {
            importMedia(mediaItems, "Camera", defaultFolder)
        }

        // Close the dialog; failures (e.g. it is already gone) are ignored
        try {
            callback.dismiss()
        } catch (e: Exception) {
        }
    }
}
