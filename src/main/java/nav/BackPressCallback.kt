package nav

import album.ViewableMediaAlbumBaseFragment
import androidx.activity.OnBackPressedCallback

/**
 * Back, as a screen handles it while it is started. kind is the number R8 gave this callback
 * among those it merged; 1 is the album's (ViewableMediaAlbumBaseFragment.onBackPressed).
 */
class BackPressCallback(private val owner: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (owner as ViewableMediaAlbumBaseFragment).onBackPressed()
    }
}
