package callbacks

import album.ViewableMediaAlbumBaseFragment
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment

/**
 * Callbacks of the album screen, by kind: 4 is its toolbar menu, which opens the folder's
 * settings; 11 is the camera's result, whose photo, once taken, is imported into the folder.
 */
class DisplayConsumer(private val kind: Int, private val owner: Any) :
    Toolbar.OnMenuItemClickListener, ActivityResultCallback<Boolean> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        (owner as ViewableMediaAlbumBaseFragment).setupToolbar()
        return true
    }

    override fun onActivityResult(result: Boolean) {
        val fragment = owner as ViewablePhotoAlbumFragment
        if (result) {
            fragment.onSystemPhotoPicked(listOf(fragment.cameraUri!!))
        }
    }
}
