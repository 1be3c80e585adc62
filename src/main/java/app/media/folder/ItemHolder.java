package app.media.folder;

import app.vault.databinding.ItemMediaFolderBinding;
import recycler.BaseViewHolder;

/**
 * View holder for a folder row. It keeps the binding so rows can be rebound.
 */
public final class ItemHolder extends BaseViewHolder {
    public final ItemMediaFolderBinding binding;

    public ItemHolder(ItemMediaFolderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
