package app.vault.databinding;

import android.view.View;

import master.app.photo.vault.R;

/**
 * dirtyFlags bits: 0x1 and 0x2 mean firstAction and secondAction changed (local fields 0 and 1),
 * and 0x4 means a full rebind. A full rebind titles the entries: the first opens the gallery picker
 * (onSelectionChanged), the second the camera (onPermissionGranted).
 */
public final class LayoutMenuImageListBinding extends IncludedViewBinding  {

    public static final C6.l_2 INCLUDES;
    static {
        // The table size 4 covers slots 0 to 3: the card, its list (binding_1) and the two
        // item_pop_menu includes in slots 2 and 3.
        INCLUDES = new C6.l_2(4);
        INCLUDES.o(new String[] {"item_pop_menu", "item_pop_menu"},
            new int[] {2, 3},
            new int[] {2131558493, 2131558493});
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void J() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        firstAction.J();
        secondAction.J();
        O();
    }

    @Override
    public final boolean H() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return firstAction.H() || secondAction.H();
    }

    @Override
    public final boolean M(int localFieldId, int fieldId, Object object) {
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            firstAction.setTitle(h.getResources().getString(R.string.album_add_gallery));
            secondAction.setTitle(h.getResources().getString(R.string.album_add_camera));
        }

        firstAction.F();
        secondAction.F();
    }

    public LayoutMenuImageListBinding(Object _bindingComponent, View _root, ItemPopMenuBinding firstAction, ItemPopMenuBinding secondAction) {
        super(_bindingComponent, _root, firstAction, secondAction);
    }
}
