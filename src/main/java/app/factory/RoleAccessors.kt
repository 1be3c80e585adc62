package app.factory

import androidx.cardview.widget.CardView
import app.vault.databinding.IncludedViews

/** The card role of IncludedViews (first the card's background, second the CardView): the padding left for the shadow. */
internal fun IncludedViews.setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
    (second as CardView).setContentPadding(left, top, right, bottom)
}
