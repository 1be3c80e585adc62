/*
 * Rebinds the vault home screen, which has no bound values of its own: 0x1 marks a change on local
 * field 0 and 0x2 marks a full invalidation. executeBindings clears the mask and then runs
 * toolbarBinding's pass, and hasPendingBindings reports work from this mask or the toolbar child.
 * Unlike MembershipPlansBinding, the constructor takes the views directly and does not call
 * invalidateAll.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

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

public final class VaultHomeBinding extends VaultHomeBaseBinding  {

    public static final databinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    static {
        // Fourteen slots: slot 2 is the layout_menu_image_folder include and slots 3 to 13 are the
        // id-mapped views, including folder_ad at 7 and btn_hide_ad at 8.
        INCLUDES = new databinding.IncludedLayouts(14);
        INCLUDES.setIncludes(new String[] {"layout_menu_image_folder"},
            new int[] {2},
            new int[] {R.layout.layout_menu_image_folder});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.actionBar, 3);
        VIEWS_BY_ID.put(R.id.title, 4);
        VIEWS_BY_ID.put(R.id.btn_sync, 5);
        VIEWS_BY_ID.put(R.id.recyclerview, 6);
        VIEWS_BY_ID.put(R.id.folder_ad, 7);
        VIEWS_BY_ID.put(R.id.btn_hide_ad, 8);
        VIEWS_BY_ID.put(R.id.image_ad, 9);
        VIEWS_BY_ID.put(R.id.vip_badge, 10);
        VIEWS_BY_ID.put(R.id.cover, 11);
        VIEWS_BY_ID.put(R.id.fab, 12);
        VIEWS_BY_ID.put(R.id.progressBar, 13);
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment discards a pending 0x1; executeBindings reads no bit, so any nonzero
                // value only signals pending work.
                dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
                // Other field ids on local field 0, and any other local field, are ignored and
                // return false.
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
            // The mask is cleared without being read, so a change flag and a full invalidation
            // lead to the same work: one toolbar pass.
            dirtyFlags = 0L;
        }

        toolbarBinding.executeBindingsInternal();
    }

    public VaultHomeBinding(Object _bindingComponent, View _root, AppCompatImageView addButton, AppCompatImageView menuIcon, DisableTouchView disableTouchOverlay, FloatingActionButton fab, ConstraintLayout rootLayout, CoordinatorLayout coordinatorRoot, ToolbarLayoutBinding toolbarBinding, VaultProgressBar progressBar, RecyclerView folderList, TextView emptyText, AppCompatTextView titleText) {
        // Only forwards to the base; no tags are cleared and no initial rebind is requested here.
        super(_bindingComponent, _root, addButton, menuIcon, disableTouchOverlay, fab, rootLayout, coordinatorRoot, toolbarBinding, progressBar, folderList, emptyText, titleText);
    }
}
