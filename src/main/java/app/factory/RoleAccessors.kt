package app.factory

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.internal.measurement.IncludedViews

// The decompile's short names for members that MultiRoleProvider's roles read.

/** The bottom system window inset. */
@Suppress("DEPRECATION")
internal fun WindowInsetsCompat.a(): Int = systemWindowInsetBottom

/** The left system window inset. */
@Suppress("DEPRECATION")
internal fun WindowInsetsCompat.b(): Int = systemWindowInsetLeft

/** The right system window inset. */
@Suppress("DEPRECATION")
internal fun WindowInsetsCompat.c(): Int = systemWindowInsetRight

/** The card role of IncludedViews (first the card's background, second the CardView): the padding left for the shadow. */
internal fun IncludedViews.C(left: Int, top: Int, right: Int, bottom: Int) {
    (second as CardView).setContentPadding(left, top, right, bottom)
}
