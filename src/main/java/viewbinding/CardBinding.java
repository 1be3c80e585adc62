/*
 * Stores the three views of one picker cell as final fields set once by the caller. There is no
 * inflate method here, so whoever builds a cell must find these views and pass them in.
 */
package viewbinding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/** The views of item_picker_media: the photo or video's image and its selection mark. */
public final class CardBinding {
    public final MaterialCardView root;
    public final AppCompatImageView primaryView;
    public final ImageView secondaryView;

    public CardBinding(MaterialCardView root, AppCompatImageView primaryView, ImageView secondaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
