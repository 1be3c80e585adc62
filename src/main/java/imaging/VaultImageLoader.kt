package imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import master.app.photo.vault.database.Media
import model.VaultModel
import sync.CloudSyncCollector
import java.io.File

/**
 * Shows the vault's images through Glide. The vault's files are DES-encoded, so the path of a file
 * that exists goes through VaultGlideModule as a VaultModel; another path (a remote thumbnail) is
 * loaded as it is. A media shows its thumbnail, except a downloaded photo asked for in full.
 * onReady runs once the image is shown or has failed (it starts a postponed transition or the
 * viewer's reveal). The trailing int of each call is the default-argument mask of the decompiled
 * call and is not read.
 */
object VaultImageLoader {
    @JvmStatic
    fun loadImage(view: ImageView, path: String?, onReady: Function0<*>?, mask: Int) {
        val model: Any? = if (path != null && File(path).exists()) VaultModel(path) else path
        val glide = Glide.with(view)
        // Glide would restart an equal earlier request of the view, with that request's callback.
        if (onReady != null) glide.clear(view)
        glide.load(model).listener(ReadyListener(onReady)).into(view)
    }

    @JvmStatic
    fun loadImage(view: ImageView, media: Media, thumbnail: Boolean, onReady: Function0<*>?, mask: Int) {
        val full = !thumbnail && media.isOriginFileDownloaded && !CloudSyncCollector.isVideo(media)
        loadImage(view, if (full) media.localPath else media.thumbnailPath, onReady, mask)
    }

    @JvmStatic
    fun loadMedia(view: ImageView, media: Media, thumbnail: Boolean, onReady: Function0<*>?, mask: Int) =
        loadImage(view, media, thumbnail, onReady, mask)

    @JvmStatic
    fun loadVideo(view: ImageView, media: Media, onReady: Function0<*>?, mask: Int) =
        loadImage(view, media.thumbnailPath, onReady, mask)

    /** The player's preview: the video's thumbnail, over which the player appears once ready. */
    @JvmStatic
    fun loadPreview(view: ImageView, media: Media, onReady: Function0<*>?, mask: Int) =
        loadImage(view, media.thumbnailPath, onReady, mask)

    private class ReadyListener(private val onReady: Function0<*>?) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onReady?.invoke()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onReady?.invoke()
            return false
        }
    }
}
