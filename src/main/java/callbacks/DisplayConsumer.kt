/*
 * Each instance casts owner to the fragment type that its kind expects, so pairing a kind with the
 * wrong fragment throws ClassCastException when the callback fires.
 */
package callbacks

import album.ViewableMediaAlbumBaseFragment
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import master.app.photo.vault.modules.photo.PhotoFolderFragment
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment

/**
 * Callbacks of the album screen, by kind: 4 is its toolbar menu, which opens the folder's
 * settings; 11 is the camera's result, whose photo, once taken, is imported into the folder; 10
 * the photo tab's camera result, imported as a picked photo.
 */
class DisplayConsumer(private val kind: Int, private val owner: Any) :
    Toolbar.OnMenuItemClickListener, ActivityResultCallback<Boolean> {

    /**
     * Every menu item does the same thing, and returning true marks the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (owner as ViewableMediaAlbumBaseFragment).setupToolbar()
        return true
    }

    override fun onActivityResult(result: Boolean) {
        if (kind == 10) {
            val tab = owner as PhotoFolderFragment
            // A false result means no photo was taken, so nothing is imported.
            if (result) {
                tab.pickedUri = tab.cameraUri
                tab.uploadPickedMedia()
            }
            return
        }
        val fragment = owner as ViewablePhotoAlbumFragment
        if (result) {
            // cameraUri!! throws NullPointerException if the fragment's cameraUri is null when the
            // result arrives.
            fragment.onSystemPhotoPicked(listOf(fragment.cameraUri!!))
        }
    }
}
