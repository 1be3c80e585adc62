/*
 * Sends several media at once by building a send-multiple intent from their share URIs and opening
 * the system chooser from the album fragment. The class wraps the suspend function as a launchable
 * block and ignores the scope it receives. The order is to dismiss the progress dialog, pause for
 * 50 ms, then start the chooser.
 */
package album

import repository.CloudRepositoryHelper
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import master.app.photo.vault.R.string

internal suspend fun shareMultipleCoroutine(selectedMedia: kotlin.collections.List<master.app.photo.vault.database.Media>, progressAlertDialogFragment: DialogFragment, albumFragment: `ViewableMediaAlbumBaseFragment`) {
    val uriList = ArrayList<android.net.Uri>()
    for (item in selectedMedia) {
        // Items whose share URI is null are skipped, so the list can be shorter than the
        // selection, or empty.
        CloudRepositoryHelper.getShareUri(item)?.let { uriList.add(it) }
    }
    val share = android.content.Intent()
    share.setAction(Intent.ACTION_SEND_MULTIPLE)
    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>().also { it.addAll(uriList) })
    share.type = if (albumFragment.folderArgs.mediaType == "photo") "image/*" else "video/*"
    progressAlertDialogFragment.dismiss()
    delay(50)
    albumFragment.startActivity(Intent.createChooser(share, albumFragment.getString(string.media_menu_share)))
}

/** The share of several media as the block the share button launches. */
class ShareMultipleCoroutine(
    private val progressAlertDialogFragment: DialogFragment,
    private val albumFragment: ViewableMediaAlbumBaseFragment,
    continuation: Continuation<*>?,
    private val selectedMedia: List<master.app.photo.vault.database.Media>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shareMultipleCoroutine(selectedMedia, progressAlertDialogFragment, albumFragment)
    }
}
