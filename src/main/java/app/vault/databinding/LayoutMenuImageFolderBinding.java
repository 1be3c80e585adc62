/*
 * Drives the folder add menu's three entry bindings. From its own dirty bits it sets their titles,
 * their icons and the camera entry's visibility, then runs each entry's pass. invalidateAll() and
 * hasPendingBindings() reach into the entries too, so a full rebind or a pending check covers the
 * whole menu.
 */
package app.vault.databinding;

import android.view.View;

import master.app.photo.vault.R;

/**
 * dirtyFlags bits: 0x1, 0x2 and 0x4 mean addItem, disableItem and menuItem changed (local fields 0
 * to 2), 0x8 means isVideo changed, and 0x10 means a full rebind. The add entry names the folder's
 * media, the menu entry creates a folder, and the disable entry (the camera) shows on photo
 * folders only.
 */
public final class LayoutMenuImageFolderBinding extends ToolbarLayoutBinding  {

    public static final databinding.IncludedLayouts INCLUDES;
    static {
        // The table size 5 covers slots 0 to 4: the card, its list (binding_1) and the three
        // item_pop_menu includes in slots 2 to 4.
        INCLUDES = new databinding.IncludedLayouts(5);
        INCLUDES.setIncludes(new String[] {"item_pop_menu", "item_pop_menu", "item_pop_menu"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_pop_menu, R.layout.item_pop_menu, R.layout.item_pop_menu});
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // The entries are invalidated as well, so their next passes rewrite both of their views.
        addItem.invalidateAll();
        disableItem.invalidateAll();
        menuItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The menu counts as pending if this binding or any entry still has bits set.
        return addItem.hasPendingBindings() || disableItem.hasPendingBindings() || menuItem.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local fields 0 to 2 are the three entries; only fieldId 0 marks the binding dirty.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == 0) {
            synchronized(this) {
                    // Example: a change on local field 2 (menuItem) with fieldId 0 ORs in 1 << 2 =
                    // 0x4; a different fieldId, or a local id of 3, returns false and sets
                    // nothing.
                    dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs on bit 0x8 or on the full rebind 0x10; bits 0x1 to 0x4 select neither branch and
        // lead only to the entry passes below.
        if ((dirtyFlags & 0x18L) != 0) {
            // A null isVideo reads as false, which avoids unboxing null; for example, null gives
            // the photo title and a visible camera entry.
            boolean video = isVideo != null && isVideo;
            // menu_video or menu_photo
            addItem.setTitle(root.getResources().getString(video ? R.string.menu_video : R.string.menu_photo));
            // The camera entry: photo folders only.
            disableItem.root.setVisibility(video ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // new_folder
            menuItem.setTitle(root.getResources().getString(R.string.new_folder));
            disableItem.setTitle(root.getResources().getString(R.string.menu_camera));
            disableItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_camera));
            addItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_gallery));
            menuItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_new_folder));
        }

        // These run after the setters above, which set the entries' bits, so titles and icons
        // chosen in this pass reach their views; each entry runs even when this binding had no
        // bits set.
        addItem.executeBindingsInternal();
        disableItem.executeBindingsInternal();
        menuItem.executeBindingsInternal();
    }

    public LayoutMenuImageFolderBinding(Object _bindingComponent, View _root, ItemPopMenuBinding addItem, ItemPopMenuBinding disableItem, ItemPopMenuBinding menuItem) {
        super(_bindingComponent, _root, addItem, disableItem, menuItem);
    }
}
