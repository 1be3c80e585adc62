/*
 * Imports picked photos into the current album and then closes the progress dialog. The string
 * URIs are parsed and handed to PhotoImporter, together with the folder id and a fixed folder
 * name, on the IO dispatcher. The dialog is dismissed only after that block returns. runTask
 * delegates to run().
 */
package album

import android.net.Uri
import app.dialog.VaultProgressAlertDialogFragment
import app.picker.LaunchedTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import importer.PhotoImporter
import kotlinx.coroutines.withContext

class ImportPhotosCoroutine(
    private val uris: List<String>,
    private val owner: ViewableMediaAlbumBaseFragment,
    private val dialog: VaultProgressAlertDialogFragment,
) : LaunchedTask() {

    constructor(uris: List<String>, owner: ViewableMediaAlbumBaseFragment, dialog: VaultProgressAlertDialogFragment, completion: Continuation<*>?) :
        this(uris, owner, dialog)

    override suspend fun runTask(): Any? = run()

    suspend fun run() {
        val uriList = uris.map { Uri.parse(it) }
        // This name is the same for every album.
        val folderName = "Pictures"
        val folderId = owner.folderArgs.folderId
        // The import must finish on Dispatchers.IO before the dialog is dismissed.
        withContext(Dispatchers.IO) {
            PhotoImporter(uriList, folderName, folderId).import()
        }
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            // Errors while dismissing are ignored
        }
    }
}
