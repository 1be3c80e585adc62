/*
 * Rebinds the cloud tab using a bit mask in dirtyFlags: 0x1 and 0x2 record changes on local fields
 * 0 and 1, and 0x10 records a full invalidation. invalidateAll and onFieldChange set bits under
 * the object lock, and executeBindings takes and clears them in one locked step before running the
 * two item bindings. The static icon and subtitle of leftItem are written only on a full rebind.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import master.app.photo.vault.widget.VaultProgressBar;

public final class CloudSyncBinding extends CloudSyncBaseBinding  {

    public static final databinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    static {
        // Slot table of 14 entries for the mapped views; slots 4 and 5 are the two item_cloud_sync
        // includes.
        INCLUDES = new databinding.IncludedLayouts(14);
        INCLUDES.setIncludes(new String[] {"item_cloud_sync", "item_cloud_sync"},
            new int[] {4, 5},
            new int[] {R.layout.item_cloud_sync, R.layout.item_cloud_sync});
        // Maps view ids to their slots; slots 0, 1, 4 and 5 get no id entry here.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.capacity_layout, 2);
        VIEWS_BY_ID.put(R.id.cloud_switches, 3);
        VIEWS_BY_ID.put(R.id.actionBar, 6);
        VIEWS_BY_ID.put(R.id.title, 7);
        VIEWS_BY_ID.put(R.id.scrollView, 8);
        VIEWS_BY_ID.put(R.id.image_cloud, 9);
        VIEWS_BY_ID.put(R.id.text_cloud_title, 10);
        VIEWS_BY_ID.put(R.id.text_cloud_desc, 11);
        VIEWS_BY_ID.put(R.id.divider, 12);
        VIEWS_BY_ID.put(R.id.progressBar, 13);
    }

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 or 0x2, since a full rebind
                // covers them.
                dirtyFlags = 0x10L;
        }
        rightItem.invalidateAll();
        leftItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child also counts, even when this binding's own mask is zero.
        if (rightItem.hasPendingBindings()) {
            return true;
        }
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftItem(fieldId);
            case 1 :
                // Only field id 0 of local field 1 marks the binding dirty; other ids return false
                // and change nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeLeftItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside one lock means a bit set by another thread afterwards stays
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // static texts are only set on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            // This runs only when 0x10 is set. Bits 0x1 and 0x2 lead to no setter here; they only
            // cause the children's executeBindingsInternal() to run.
            leftItem.setIcon(AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_cloud_upload));
            leftItem.setSubtitle(root.getResources().getString(R.string.import_waiting));
        }

        // The children run after the leftItem setters above, so on a full rebind the icon and
        // subtitle are already set when leftItem's own pass runs.
        rightItem.executeBindingsInternal();
        leftItem.executeBindingsInternal();
    }

    public CloudSyncBinding(Object _bindingComponent, View _root, CapacityLayoutBinding includedLayouts, IncludedViews contentBinding, ItemCloudSyncBinding leftItem, ItemCloudSyncBinding rightItem, VaultProgressBar progressBar) {
        super(_bindingComponent, _root, includedLayouts, contentBinding, leftItem, rightItem, progressBar);
    }
}
