package album

import android.util.Log
import android.view.View
import app.db.task.DatabaseProvider
import cloudsync.CloudSyncCollector
import java.io.File
import util.DBUtil

class CoverSetupCoroutine(private val owner: ViewableMediaAlbumBaseFragment) {

    suspend fun run() {
        val dao = DatabaseProvider.instance.folderDao()
        // Returns without touching any view when the folder has no cover record.
        val withMedia = dao.findCoverWithMedia(owner.folderArgs.folderId) ?: return
        val media = withMedia.coverMedia
        Log.d("player", "real setup cover media ${media == null}")
        if (media == null) {
            owner.binding!!.coverPlaceholder.visibility = View.VISIBLE
        } else {
            owner.binding!!.coverPlaceholder.visibility = View.INVISIBLE
            // Cloud media always shows its thumbnail. Local media shows the original file while it
            // exists, otherwise the thumbnail. localPath must be non-null here or this throws.
            if (CloudSyncCollector.isCloudMedia(media)) {
                DBUtil.loadImage(owner.binding!!.toolbarImage, media.thumbnailPath, null, 6)
            } else if (File(media.localPath!!).exists()) {
                DBUtil.loadImage(owner.binding!!.toolbarImage, media.localPath, null, 6)
            } else {
                DBUtil.loadImage(owner.binding!!.toolbarImage, media.thumbnailPath, null, 6)
            }
        }
    }
}
