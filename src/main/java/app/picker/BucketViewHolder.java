/*
 * Uses the CardBinding's root card as the item view, so the holder's view and its binding always
 * refer to the same layout.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import viewbinding.CardBinding;


public final class BucketViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public BucketViewHolder(CardBinding folderDao) {
        super((MaterialCardView) folderDao.root);
        this.binding = folderDao;
    }
}
