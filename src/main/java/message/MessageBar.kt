/*
 * Builds, but does not show, a Snackbar lasting LENGTH_SHORT; callers must call show() on what
 * make returns.
 */
package message

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short message at the bottom of the screen, anchored in view's window. */
object MessageBar {
    @JvmStatic
    fun make(view: View, text: CharSequence): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
}
