/*
 * Moves the album's selected media to the trash while a progress bar shows, then reports how many
 * were sent.
 */
package album

import android.view.View
import sync.VaultChanges
import app.cloud.tasks.SyncTaskLambda
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import message.MessageBar
import master.app.photo.vault.R.string

internal suspend fun `moveToTrash`(fragment: `ViewableMediaAlbumBaseFragment`) {
    // The binding is asserted non-null, so this throws if the view is already gone when the block
    // starts.
    fragment.`binding`!!.progress.setVisibility(View.VISIBLE)
    val mediaAdapter = fragment.photoAlbumAdapter
    // The selection is read before exiting selection mode, so the count below reflects it.
    val selectedMedia = mediaAdapter.`getSelectedMedia`()
    fragment.exitSelectionMode()
    // The move runs as SyncTaskLambda kind 1 over the selected media, wrapped in awaitMinimumDelay
    // with 500 ms.
    com.google.gson.internal.sql.awaitMinimumDelay(500L) { SyncTaskLambda(selectedMedia, 1).invoke() }
    // Called only after the move above has returned.
    VaultChanges.onBatchOperationFinished()
    // Binding is rechecked because the view may be gone after the suspension above.
    if (fragment.`binding` != null) {
        fragment.`binding`!!.progress.setVisibility(View.GONE)
        // The count comes from the list read before selection mode ended; 3 selected items give 3.
        val count = String.format(Locale.getDefault(), fragment.getString(string.media_add_to_vault), selectedMedia.size)
        MessageBar.make(fragment.`binding`!!.snackbarAnchor, count).show()
    }
}

/** The move to the trash as the block the delete button launches. */
class MoveToTrashCoroutine(private val fragment: ViewableMediaAlbumBaseFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ViewableMediaAlbumBaseFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        moveToTrash(fragment)
    }
}
