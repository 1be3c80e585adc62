package album

import android.view.View
import kotlinx.coroutines.delay

/**
 * FailSafe: Reset after 500ms
 */
internal suspend fun failsafeResetCoroutine(fragment: `ViewableMediaAlbumBaseFragment`, callback: () -> Unit) {
    // Reset only applies when a shared element is in use.
    delay(500)
    com.bumptech.glide.c_2.q("do failsafe", "player")
    if (fragment.hasSharedElement) {
        fragment.binding?.transitionView?.setTransitionName(null)
        fragment.binding?.overlay?.setVisibility(View.VISIBLE)
        try {
            // Callback exceptions are swallowed; the view reset above has already happened.
            callback()
        } catch (_: Exception) {
        }
    }
}
