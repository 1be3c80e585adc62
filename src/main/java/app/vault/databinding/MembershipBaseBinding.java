/*
 * Declares the typed view holder for fragment_membership: the content include, the progress bar,
 * three item_sku child bindings, and a mutable controller that holds the MembershipViewModel.
 * getViewModel reads controller directly. The abstract setViewModel leaves storing and rebinding
 * to the subclass; in MembershipPlansBinding it also sets dirty bit 0x10.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import master.app.photo.vault.widget.VaultProgressBar;

import databinding.LayoutBinding;
import app.membership.billing.MembershipViewModel;

public abstract class MembershipBaseBinding extends LayoutBinding {
    public static final int NONE;
    public MembershipViewModel controller;

    static {
        NONE = 0;
    }

    public MembershipBaseBinding(Object _bindingComponent, View _root, IncludedViews contentBinding, VaultProgressBar progressBar, ItemSkuBinding firstItem, ItemSkuBinding secondItem, ItemSkuBinding thirdItem) {
        // The 4 passed up matches local field ids 0 to 3; MembershipPlansBinding uses the last of
        // these for the selected-plan LiveData.
        super(_bindingComponent, _root, 4);
        this.contentBinding = contentBinding;
        this.progressBar = progressBar;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    public final IncludedViews contentBinding;

    public final VaultProgressBar progressBar;

    public final ItemSkuBinding firstItem;

    public final ItemSkuBinding secondItem;

    public final ItemSkuBinding thirdItem;

    public MembershipViewModel getViewModel() {
        return controller;
    }

    public abstract void setViewModel(MembershipViewModel viewModel);

    public static MembershipBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MembershipBaseBinding) LayoutBinding.inflateInternal(inflater, R.layout.fragment_membership, root, attachToRoot);
    }

}
