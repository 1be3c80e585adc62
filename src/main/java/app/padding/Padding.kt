/*
 * A mutable holder of relative padding, and the callback that applies window insets with it.
 */
package app.padding

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** A view's relative padding, start and end as laid out. */
class ViewPaddingState(var start: Int, var top: Int, var end: Int, var bottom: Int)

/**
 * The callback receives the view, the insets and the padding, and returns insets.
 */
interface ViewPaddingHost {
    fun applyPadding(view: View, insets: WindowInsetsCompat, padding: ViewPaddingState): WindowInsetsCompat
}
