/*
 * Rebinds the folder menu, which has no bound values of its own: 0x1 marks a change on local field
 * 0 and 0x2 marks a full invalidation, but executeBindings only clears the mask and runs
 * folderList's pass. Pending work is reported from either this mask or the child.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class FolderMenuBinding extends FolderMenuBaseBinding  {

    public static final databinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    static {
        // Seven slots: the layout_menu_image_folder include sits in slot 2, and slots 3 to 6 are
        // the mapped views.
        INCLUDES = new databinding.IncludedLayouts(7);
        INCLUDES.setIncludes(new String[] {"layout_menu_image_folder"},
            new int[] {2},
            new int[] {R.layout.layout_menu_image_folder});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.actionBar, 3);
        VIEWS_BY_ID.put(R.id.recyclerview, 4);
        VIEWS_BY_ID.put(R.id.cover, 5);
        VIEWS_BY_ID.put(R.id.fab, 6);
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough here, because executeBindings reads no bits before
                // clearing them.
                dirtyFlags = 0x2L;
        }
        folderList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (folderList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the mask without reading it is enough, because no setter here depends on
            // which bit was set.
            dirtyFlags = 0L;
        }

        folderList.executeBindingsInternal();
    }

    public FolderMenuBinding(Object _bindingComponent, View _root, CoordinatorLayout menuRoot, ToolbarLayoutBinding folderList) {
        super(_bindingComponent, _root, menuRoot, folderList);
    }
}
