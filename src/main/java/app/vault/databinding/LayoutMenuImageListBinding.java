/*
 * Drives the album add menu's two entry bindings. A full rebind gives them their titles, and every
 * pass then runs each entry's own bindings. invalidateAll() and hasPendingBindings() also reach
 * into both entries.
 */
package app.vault.databinding;

import android.view.View;

import master.app.photo.vault.R;

/**
 * dirtyFlags bits: 0x1 and 0x2 mean firstAction and secondAction changed (local fields 0 and 1),
 * and 0x4 means a full rebind. A full rebind titles the entries: the first opens the gallery picker
 * (pickMediaFromAlbum), the second the camera (takePhoto).
 */
public final class LayoutMenuImageListBinding extends IncludedViewBinding  {

    public static final databinding.IncludedLayouts INCLUDES;
    static {
        // The table size 4 covers slots 0 to 3: the card, its list (binding_1) and the two
        // item_pop_menu includes in slots 2 and 3.
        INCLUDES = new databinding.IncludedLayouts(4);
        INCLUDES.setIncludes(new String[] {"item_pop_menu", "item_pop_menu"},
            new int[] {2, 3},
            new int[] {R.layout.item_pop_menu, R.layout.item_pop_menu});
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidating the entries too makes their next passes rewrite both icon and title.
        firstAction.invalidateAll();
        secondAction.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return firstAction.hasPendingBindings() || secondAction.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Example: onFieldChange(1, 0, x) ORs in 1 << 1 = 0x2 and returns true; onFieldChange(1,
        // 3, x), or a local id of 2, returns false.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only titles are set here; this binding gives neither entry an icon, and bits 0x1 and 0x2
        // select no branch.
        if ((dirtyFlags & 0x4L) != 0) {
            firstAction.setTitle(root.getResources().getString(R.string.album_add_gallery));
            secondAction.setTitle(root.getResources().getString(R.string.album_add_camera));
        }

        // These follow the setTitle calls, so the titles set above reach the entries' views in
        // this same pass.
        firstAction.executeBindingsInternal();
        secondAction.executeBindingsInternal();
    }

    public LayoutMenuImageListBinding(Object _bindingComponent, View _root, ItemPopMenuBinding firstAction, ItemPopMenuBinding secondAction) {
        super(_bindingComponent, _root, firstAction, secondAction);
    }
}
