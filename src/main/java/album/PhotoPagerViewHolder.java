/*
 * Wraps one pager page, using the root ConstraintLayout of its photo_item binding as the item
 * view; PhotoPagerAdapter loads images into its photoView.
 */
package album;

import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

import photo.PhotoItemBinding;

public final class PhotoPagerViewHolder extends RecyclerView.ViewHolder {
    public final PhotoItemBinding binding;

    public PhotoPagerViewHolder(PhotoItemBinding photoItemBinding) {
        super((ConstraintLayout) photoItemBinding.root);
        this.binding = photoItemBinding;
    }
}
