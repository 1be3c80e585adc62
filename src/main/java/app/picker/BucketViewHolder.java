package app.picker;

import K0.g0;

import com.google.android.material.card.MaterialCardView;
import viewbinding.CardBinding;


/**
 * The item view is the binding's root, so that root must be a MaterialCardView.
 */
public final class BucketViewHolder extends g0 {
    public final CardBinding binding;

    public BucketViewHolder(CardBinding folderDao) {
        super((MaterialCardView) folderDao.root);
        this.binding = folderDao;
    }
}
