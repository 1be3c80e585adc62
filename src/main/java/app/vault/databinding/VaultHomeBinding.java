package app.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import master.app.photo.vault.widget.DisableTouchView;
import master.app.photo.vault.widget.VaultProgressBar;

/**
 * dirtyFlags bits: 0x1 means local field 0 changed, and 0x2 means a full rebind was requested by
 * J.
 */
public final class VaultHomeBinding extends VaultHomeBaseBinding  {

    public static final databinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    static {
        // The table size 14 covers slots 0 to 13. "layout_menu_image_folder" is included at slot
        // 2, and VIEWS_BY_ID fills slots 3 to 13.
        INCLUDES = new databinding.IncludedLayouts(14);
        INCLUDES.setIncludes(new String[] {"layout_menu_image_folder"},
            new int[] {2},
            new int[] {2131558500});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(2131361844, 3);
        VIEWS_BY_ID.put(2131362509, 4);
        VIEWS_BY_ID.put(2131361955, 5);
        VIEWS_BY_ID.put(2131362378, 6);
        VIEWS_BY_ID.put(2131362130, 7);
        VIEWS_BY_ID.put(2131361946, 8);
        VIEWS_BY_ID.put(2131362161, 9);
        VIEWS_BY_ID.put(2131362566, 10);
        VIEWS_BY_ID.put(2131361996, 11);
        VIEWS_BY_ID.put(2131362109, 12);
        VIEWS_BY_ID.put(2131362367, 13);
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // E never tests 0x2. The bit only makes H report pending until E clears it.
                dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding counts as pending while any bit is set or while toolbarBinding reports
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 marks the binding dirty. Other ids return false.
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
            // All bits are cleared without being read, because this binding sets no values itself.
            // The only work is flushing toolbarBinding.
            dirtyFlags = 0L;
        }

        toolbarBinding.executeBindingsInternal();
    }

    public VaultHomeBinding(Object _bindingComponent, View _root, AppCompatImageView addButton, AppCompatImageView menuIcon, DisableTouchView disableTouchOverlay, FloatingActionButton fab, ConstraintLayout rootLayout, CoordinatorLayout coordinatorRoot, ToolbarLayoutBinding toolbarBinding, VaultProgressBar progressBar, RecyclerView folderList, TextView emptyText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, addButton, menuIcon, disableTouchOverlay, fab, rootLayout, coordinatorRoot, toolbarBinding, progressBar, folderList, emptyText, titleText);
    }
}
