package app.picker;

import K0.g0;

/** A card of the gallery's bucket list; the item view is the binding's root. */
public final class BucketItemViewHolder extends g0 {
    public final BucketItemBinding binding;

    public BucketItemViewHolder(BucketItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
