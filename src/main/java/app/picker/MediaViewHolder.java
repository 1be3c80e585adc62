/*
 * Holds a card binding for one list row and uses the card root as the row's view.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;
import viewbinding.CardBinding;

import com.google.android.material.card.MaterialCardView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public MediaViewHolder(CardBinding binding) {
        // The binding root must be a MaterialCardView or this cast throws.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
