/*
 * CardDrawable stores the settings a card writes into its background and leaves shape layout to
 * subclasses through updateBounds; CardMath computes the inset around the card.
 */
package app.card

import android.graphics.Rect
import android.graphics.drawable.Drawable

/** A card's rounded background: the elevation, padding flags and radius its card reads and sets. */
abstract class CardDrawable : Drawable() {
    var elevation: Float = 0f
    var useCompatPadding: Boolean = false
    var preventCornerOverlap: Boolean = false
    var radius: Float = 0f

    abstract fun updateBounds(bounds: Rect?)
}

/** The padding a card leaves for its shadow (CardView's shadow drawable arithmetic). */
object CardMath {
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    @JvmStatic
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    /**
     * The vertical side reserves 1.5 times the shadow. With shadow 4, radius 10 and corner
     * padding, horizontal gives 4 + 0.29 × 10 ≈ 6.93 and vertical gives 6 + 2.93 ≈ 8.93.
     */
    @JvmStatic
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
