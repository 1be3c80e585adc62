/*
 * Ties one album card's binding to a RecyclerView holder, so the adapter can reach the card's
 * views directly.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;

/** A card of the gallery's bucket list; the item view is the binding's root. */
public final class BucketItemViewHolder extends RecyclerView.ViewHolder {
    public final BucketItemBinding binding;

    public BucketItemViewHolder(BucketItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
