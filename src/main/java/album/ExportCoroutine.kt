/*
 * Exports the selected media to public storage while a progress dialog shows. The copying runs on
 * the IO dispatcher through PublicCopyWriter's body, and the dialog, selection mode and toast are
 * handled afterwards on the caller's context.
 */
package album

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import master.app.photo.vault.database.Media
import kotlinx.coroutines.withContext
import java.util.Locale
import master.app.photo.vault.R.string
import vault.screen.VaultSettings

internal suspend fun exportSelected(progressAlertDialogFragment: DialogFragment, albumFragment: `ViewableMediaAlbumBaseFragment`, selectedMedia: kotlin.collections.List<master.app.photo.vault.database.Media>) {
    // The dialog is shown before any copying starts, under the tag given here.
    progressAlertDialogFragment.show(albumFragment.parentFragmentManager, "VaultProgressAlertDialogFragment")
    val exportedPaths = ArrayList<String>()
    // File scanning runs on the IO dispatcher; the UI steps below resume on the caller's context.
    withContext(Dispatchers.IO) {
        writePublicCopies(selectedMedia, albumFragment, exportedPaths = exportedPaths)
    }
    // Dismiss and exit are guarded separately so a failure in one doesn't skip the other or the
    // toast.
    try {
        progressAlertDialogFragment.dismiss()
    } catch (_: Exception) {
    }
    try {
        albumFragment.exitSelectionMode()
    } catch (_: Exception) {
    }
    // The toast uses the application context rather than the fragment's.
    val context = VaultSettings.appContext!!
    // The count is the size of the selection, not of exportedPaths; with 5 selected, the message
    // shows 5 even when some copies were skipped.
    val count = String.format(Locale.getDefault(), albumFragment.getString(string.media_removed_from_public), selectedMedia.size)
    Toast.makeText(context, count, Toast.LENGTH_SHORT).show()
}

/** The export as the block the fragment launches: the dialog shows while the copies are written. */
class ExportCoroutine(
    private val progressAlertDialogFragment: DialogFragment,
    private val albumFragment: ViewableMediaAlbumBaseFragment,
    private val selectedMedia: List<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast is unchecked, so an element that is not a Media fails only when the writer
        // reaches it.
        exportSelected(progressAlertDialogFragment, albumFragment, selectedMedia as List<Media>)
    }
}

/** Writes the public copies of selectedMedia (PublicCopyWriter's body) and collects where they went. */
internal fun writePublicCopies(selectedMedia: List<Media>, albumFragment: ViewableMediaAlbumBaseFragment, exportedPaths: ArrayList<String>) {
    // A copy of the selection is passed, so later changes to the caller's list do not affect the
    // loop. A null continuation is passed and invokeSuspend is called directly, so the body runs
    // to the end on the current thread before this returns.
    PublicCopyWriter(ArrayList(selectedMedia), albumFragment, exportedPaths, null).invokeSuspend(Unit)
}
