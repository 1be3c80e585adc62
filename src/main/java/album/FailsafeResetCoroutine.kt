package album

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * FailSafe: Reset after 500ms
 */
internal suspend fun failsafeResetCoroutine(fragment: `ViewableMediaAlbumBaseFragment`, callback: () -> Unit) {
    // Reset only applies when a shared element is in use.
    delay(500)
    app.util.AppLog.d("do failsafe", "player")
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

/** The fail-safe as the block the fragment launches; callback is the shared element's start. */
class FailsafeResetCoroutine(private val fragment: ViewableMediaAlbumBaseFragment, private val callback: Function0<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        failsafeResetCoroutine(fragment) { callback.invoke() }
    }
}
