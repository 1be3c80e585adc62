/*
 * View holder for one folder cell that keeps the whole binding, not just its root view, for
 * binding the cell later.
 */
package app.media.folder;

import app.vault.databinding.AbstractPhotoBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final AbstractPhotoBinding binding;

    public ItemHolder(AbstractPhotoBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
