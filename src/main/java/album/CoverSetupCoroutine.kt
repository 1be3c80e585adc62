/*
 * Shows an album's cover in the fragment's toolbar by reading the folder's cover record through
 * the folder DAO, then either revealing a placeholder or loading the cover image. The class is a
 * suspend function of a coroutine scope, so invoking it only calls run().
 */
package album

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import android.view.View
import app.db.task.DatabaseProvider
import sync.CloudSyncCollector
import java.io.File
import imaging.VaultImageLoader

class CoverSetupCoroutine(private val owner: ViewableMediaAlbumBaseFragment) : suspend (CoroutineScope) -> Unit {

    constructor(owner: ViewableMediaAlbumBaseFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dao = DatabaseProvider.instance.folderDao()
        // If the folder has no cover record, the views are left unchanged.
        val withMedia = dao.findCoverWithMedia(owner.folderArgs.folderId) ?: return
        val media = withMedia.coverMedia
        Log.d("player", "real setup cover media ${media == null}")
        if (media == null) {
            owner.binding!!.coverPlaceholder.visibility = View.VISIBLE
        } else {
            owner.binding!!.coverPlaceholder.visibility = View.INVISIBLE
            // Cloud media loads its thumbnail. Local media loads the full file when it exists on
            // disk and falls back to the thumbnail otherwise.
            if (CloudSyncCollector.isCloudMedia(media)) {
                VaultImageLoader.loadImage(owner.binding!!.toolbarImage, media.thumbnailPath, null, 6)
            } else if (File(media.localPath!!).exists()) {
                VaultImageLoader.loadImage(owner.binding!!.toolbarImage, media.localPath, null, 6)
            } else {
                VaultImageLoader.loadImage(owner.binding!!.toolbarImage, media.thumbnailPath, null, 6)
            }
        }
    }
}
