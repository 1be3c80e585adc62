/*
 * Sends one media item through the system chooser, using a send intent whose stream is the item's
 * share URI. The class wraps the suspend function as a launchable block and ignores its scope. The
 * progress dialog is dismissed, then a 50 ms pause follows, then the chooser starts.
 */
package album

import repository.CloudRepositoryHelper
import android.content.Intent
import android.util.Log
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import master.app.photo.vault.R.string

internal suspend fun shareSingleCoroutine(getItem: master.app.photo.vault.database.Media, progressAlertDialogFragment: DialogFragment, albumFragment: `ViewableMediaAlbumBaseFragment`) {
    val shareUri = CloudRepositoryHelper.getShareUri(getItem)
    val share = android.content.Intent().setAction(Intent.ACTION_SEND)
    share.putExtra(Intent.EXTRA_STREAM, shareUri)
    // The type is worked out per item by MediaMimeTypes, while the multiple share takes it from
    // the folder's media type.
    share.type = MediaMimeTypes.mimeTypeOf(getItem)
    progressAlertDialogFragment.dismiss()
    delay(50)
    Log.d("ViewableMediaAlbumBaseFragment", shareUri.toString() + " " + MediaMimeTypes.mimeTypeOf(getItem))
    albumFragment.startActivity(Intent.createChooser(share, albumFragment.getString(string.media_menu_share)))
}

/** The share of one media as the block the share button launches. */
class ShareSingleCoroutine(
    private val media: master.app.photo.vault.database.Media,
    private val progressAlertDialogFragment: DialogFragment,
    private val albumFragment: ViewableMediaAlbumBaseFragment,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shareSingleCoroutine(media, progressAlertDialogFragment, albumFragment)
    }
}
