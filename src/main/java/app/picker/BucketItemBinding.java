/*
 * Holds the four views of one album card, each set once in the constructor.
 */
package app.picker;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/** The views of bucket_item: an album of the gallery with its name, cover and item count. */
public final class BucketItemBinding {
    /**
     * The card itself, which the view holder uses as its item view.
     */
    public final MaterialCardView root;
    public final TextView name;
    public final AppCompatImageView cover;
    public final TextView count;

    public BucketItemBinding(MaterialCardView root, TextView name, AppCompatImageView cover, TextView count) {
        this.root = root;
        this.name = name;
        this.cover = cover;
        this.count = count;
    }
}
