/*
 * Declares the typed view holder for the fragment_cloud layout: the included capacity and content
 * bindings, two item_cloud_sync child bindings and the progress bar, all fixed at construction.
 * inflate hands the layout id to the shared inflater and casts the result, while CloudSyncBinding
 * supplies the actual rebinding.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import master.app.photo.vault.widget.VaultProgressBar;

import databinding.LayoutBinding;

public abstract class CloudSyncBaseBinding extends LayoutBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public CloudSyncBaseBinding(Object _bindingComponent, View _root, CapacityLayoutBinding includedLayouts, IncludedViews contentBinding, ItemCloudSyncBinding leftItem, ItemCloudSyncBinding rightItem, VaultProgressBar progressBar) {
        // The 2 passed up matches the two local field ids, 0 and 1, that
        // CloudSyncBinding.onFieldChange handles.
        super(_bindingComponent, _root, 2);
        this.includedLayouts = includedLayouts;
        this.contentBinding = contentBinding;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.progressBar = progressBar;
    }

    public final CapacityLayoutBinding includedLayouts;

    public final IncludedViews contentBinding;

    public final ItemCloudSyncBinding leftItem;

    public final ItemCloudSyncBinding rightItem;

    public final VaultProgressBar progressBar;

    /** The status card of the cloud tab: the right item. */
    public final ItemCloudSyncBinding getCloudStatus() {
        return rightItem;
    }

    public static CloudSyncBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException if the binding built for fragment_cloud is not a
        // CloudSyncBaseBinding.
        return (CloudSyncBaseBinding) LayoutBinding.inflateInternal(inflater, R.layout.fragment_cloud, root, attachToRoot);
    }

}
