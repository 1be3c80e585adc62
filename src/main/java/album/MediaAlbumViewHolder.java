/*
 * Wraps one album grid cell, using the root ConstraintLayout of its album_item binding as the item
 * view that MediaAlbumAdapter binds media into.
 */
package album;

import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.vault.databinding.AlbumItemBinding;

public final class MediaAlbumViewHolder extends RecyclerView.ViewHolder {
    public final AlbumItemBinding binding;

    public MediaAlbumViewHolder(AlbumItemBinding albumItemBinding) {
        super((ConstraintLayout) albumItemBinding.root);
        this.binding = albumItemBinding;
    }
}
