/*
 * Binds the membership screen: three plan cards (item_sku) whose checked state follows the view
 * model's selectedSku LiveData, and five benefit rows (item_membership_description) filled with
 * fixed text and icons. Clicks on the cards go through ClickRouter instances built with ids 1 to 3
 * to _internalCallbackOnClick, which writes an index into selectedSku; a change there sets bit
 * 0x8, and executeBindings then recomputes all three checked states. dirtyFlags is the shared
 * mask: 0x1 to 0x8 for local fields 0 to 3, 0x10 for a new view model and 0x20 for a full
 * invalidation.
 */
package app.vault.databinding;

import master.app.photo.vault.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.content.res.AppCompatResources;

import master.app.photo.vault.widget.VaultProgressBar;

import databinding.LayoutBinding;
import click.ClickListener;
import click.ClickRouter;
import app.membership.billing.MembershipViewModel;

public final class MembershipPlansBinding extends MembershipBaseBinding implements ClickListener  {

    public static final databinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    static {
        // Sixteen slots: slots 3 to 5 hold the three item_sku includes and slots 6 to 10 the five
        // item_membership_description includes, matching the casts in the constructor.
        INCLUDES = new databinding.IncludedLayouts(16);
        INCLUDES.setIncludes(new String[] {"item_sku", "item_sku", "item_sku", "item_membership_description", "item_membership_description", "item_membership_description", "item_membership_description", "item_membership_description"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.item_sku, R.layout.item_sku, R.layout.item_sku, R.layout.item_membership_description, R.layout.item_membership_description, R.layout.item_membership_description, R.layout.item_membership_description, R.layout.item_membership_description});
        // Only slots 2 and 11 to 15 are found by id; slots 0 and 1 are the coordinator and linear
        // layouts whose tags the constructor clears.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.layout_buy, 2);
        VIEWS_BY_ID.put(R.id.restore, 11);
        VIEWS_BY_ID.put(R.id.label_membership, 12);
        VIEWS_BY_ID.put(R.id.label_restore, 13);
        VIEWS_BY_ID.put(R.id.toolbar, 14);
        VIEWS_BY_ID.put(R.id.progressBar, 15);
    }

    // dirty flag
    public long dirtyFlags = -1L;
    public final ItemMembershipDescriptionBinding skuOneItem;
    public final ItemMembershipDescriptionBinding skuTwoItem;
    public final ItemMembershipDescriptionBinding skuThreeItem;
    public final ItemMembershipDescriptionBinding membershipOneItem;
    public final ItemMembershipDescriptionBinding membershipTwoItem;
    /**
     * Each router carries a source id; executeBindings gives id 1 to secondItem, id 2 to thirdItem
     * and id 3 to firstItem.
     */
    public final ClickRouter clickListenerTwo;
    public final ClickRouter clickListenerThree;
    public final ClickRouter clickListenerOne;

    public MembershipPlansBinding(View root) {
        // mapBindings returns one object per slot of the 16-slot table, with includes and
        // id-mapped views at the indices listed above.
        this(root, LayoutBinding.mapBindings(root, 16, INCLUDES, VIEWS_BY_ID));
    }

    private MembershipPlansBinding(View root, Object[] bindings) {
        // Card order is not slot order: firstItem is slot 5, secondItem slot 3 and thirdItem slot
        // 4. Slot 2 is turned into the content include by bindContent, and slot 15 is the progress
        // bar.
        super(null, root, bindContent(bindings[2]), (VaultProgressBar) bindings[15], (ItemSkuBinding) bindings[5], (ItemSkuBinding) bindings[3], (ItemSkuBinding) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        // Each included child gets this binding as its containingBinding, but only when the include was found.
        skuOneItem = (ItemMembershipDescriptionBinding) bindings[6];
        if (skuOneItem != null) {
            skuOneItem.containingBinding = this;
        }
        skuTwoItem = (ItemMembershipDescriptionBinding) bindings[7];
        if (skuTwoItem != null) {
            skuTwoItem.containingBinding = this;
        }
        skuThreeItem = (ItemMembershipDescriptionBinding) bindings[8];
        if (skuThreeItem != null) {
            skuThreeItem.containingBinding = this;
        }
        membershipOneItem = (ItemMembershipDescriptionBinding) bindings[9];
        if (membershipOneItem != null) {
            membershipOneItem.containingBinding = this;
        }
        membershipTwoItem = (ItemMembershipDescriptionBinding) bindings[10];
        if (membershipTwoItem != null) {
            membershipTwoItem.containingBinding = this;
        }
        LayoutBinding firstBinding = this.firstItem;
        if (firstBinding != null) {
            firstBinding.containingBinding = this;
        }
        LayoutBinding secondBinding = this.secondItem;
        if (secondBinding != null) {
            secondBinding.containingBinding = this;
        }
        LayoutBinding thirdBinding = this.thirdItem;
        if (thirdBinding != null) {
            thirdBinding.containingBinding = this;
        }
        setRootTag(root);
        clickListenerTwo = new ClickRouter(this, 2);
        clickListenerThree = new ClickRouter(this, 3);
        clickListenerOne = new ClickRouter(this, 1);
        // Runs last, once every child field and router exists, because it and the first
        // executeBindings touch all of them; it also replaces the field's initial -1 with 0x20, so
        // the first pass writes everything.
        invalidateAll();
    }

    // Binds the included content layout; null when that include is absent.
    private static IncludedViews bindContent(Object content) {
        // Checks three required children in order: btn_continue, text_price, text_price_fake.
        // missingId always holds the one being looked up, so the thrown message names the first
        // absent view. For example, with btn_continue present and text_price absent, missingId is
        // text_price when the lookup fails.
        if (content != null) {
            View contentView = (View) content;
            int missingId = R.id.btn_continue;
            TextView firstText = (TextView) ViewBindings.findChildViewById(contentView, R.id.btn_continue);
            if (firstText != null) {
                missingId = R.id.text_price;
                if ((TextView) ViewBindings.findChildViewById(contentView, R.id.text_price) != null) {
                    missingId = R.id.text_price_fake;
                    if ((TextView) ViewBindings.findChildViewById(contentView, R.id.text_price_fake) != null) {
                        // Only btn_continue is kept; the other two are checked for presence but
                        // not passed on.
                        return new IncludedViews((FrameLayout) contentView, 3, firstText);
                    }
                }
            }
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment clears other pending bits. 0x20 also falls inside the 0x38 selection
                // mask, so a full rebind recomputes the checked states too.
                dirtyFlags = 0x20L;
        }
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        firstItem.invalidateAll();
        skuOneItem.invalidateAll();
        skuTwoItem.invalidateAll();
        skuThreeItem.invalidateAll();
        membershipOneItem.invalidateAll();
        membershipTwoItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order in which they are invalidated and executed, and
        // the first child with pending work ends the check.
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (skuOneItem.hasPendingBindings()) {
            return true;
        }
        if (skuTwoItem.hasPendingBindings()) {
            return true;
        }
        if (skuThreeItem.hasPendingBindings()) {
            return true;
        }
        if (membershipOneItem.hasPendingBindings()) {
            return true;
        }
        if (membershipTwoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local fields 0 to 2 set 0x1, 0x2 and 0x4, which lie outside both masks that
        // executeBindings tests, so they only lead to the children's passes. Local field 3 sets
        // 0x8, which is inside the selection mask.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem(fieldId);
            case 1 :
                return onChangeSecondItem(fieldId);
            case 2 :
                return onChangeThirdItem(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeFirstItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
        // The controller is read once into a local, so the whole pass uses one view model even if
        // setViewModel runs in the meantime.
        MembershipViewModel viewModel = this.controller;
        boolean firstChecked = false;
        // 0x38 covers 0x8 (selectedSku changed), 0x10 (new view model) and 0x20 (full rebind); any
        // of these requires recomputing the selection and checking the LiveData observer.
        long selectionDirty = 0x38L & dirtyFlags;
        boolean secondChecked;
        boolean thirdChecked;
        if (selectionDirty != 0L) {
            Integer selected = null;
            Object value = null;
            MutableLiveData<Integer> selectedSku;
            // With no view model there is no LiveData, so below any old observer is unregistered
            // and value stays null.
            if (viewModel != null) {
                selectedSku = viewModel.selectedSku;
            } else {
                selectedSku = null;
            }
            // keep the observer of local field 3 attached to the current LiveData
            inLiveDataRegisterObserver = true;
            try {
                databinding.CreateWeakListener listenerFactory = LayoutBinding.CREATE_LIVE_DATA_LISTENER;
                // Three cases: no LiveData unregisters the old observer; no observer yet registers
                // one; an observer on a different LiveData, as after setViewModel, is swapped. An
                // observer already on this LiveData is kept.
                if (selectedSku == null) {
                    databinding.LiveDataListener listener = localFieldObservers[3];
                    if (listener != null) {
                        listener.unregister();
                    }
                } else {
                    databinding.LiveDataListener listener = localFieldObservers[3];
                    if (listener == null) {
                        updateLiveDataRegistration(selectedSku, listenerFactory);
                    } else if (listener.target != selectedSku) {
                        if (listener != null) {
                            listener.unregister();
                        }
                        updateLiveDataRegistration(selectedSku, listenerFactory);
                    }
                }
            } finally {
                // The flag is reset in finally, so a throw from updateLiveDataRegistration or
                // unregister() does not leave it set.
                inLiveDataRegisterObserver = false;
            }
            if (selectedSku != null) {
                Object data = selectedSku.getValue();
                // A LiveData without a value gives null, which ends up as index 1 (what buying falls back to).
                if (data != null) {
                    value = data;
                }
                // Unboxing below is safe because selected is only read when value is non-null, and
                // then both refer to the same Integer.
                selected = (Integer) value;
                value = selected;
            }
            int selectedIndex;
            // Mapping: 0 checks secondItem, null or no value gives 1 and checks thirdItem, and 2
            // checks firstItem. Any other value, such as 3, checks none.
            if (value == null) {
                selectedIndex = 1;
            } else {
                selectedIndex = selected;
            }
            // For example, a value of 2 gives selectedIndex 2, so firstChecked is true and the
            // other two are false.
            thirdChecked = selectedIndex == 1;
            firstChecked = selectedIndex == 2;
            secondChecked = selectedIndex == 0;
        } else {
            // firstChecked keeps its false start value; none of the three flags is used when
            // selectionDirty is zero, because the setChecked block is skipped.
            secondChecked = false;
            thirdChecked = false;
        }
        // static texts, icons and listeners are only set on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {
            skuOneItem.setTitle(root.getResources().getString(R.string.membership_backup));
            skuOneItem.setIcon(AppCompatResources.getDrawable(root.getContext(), R.drawable.feature_backup));
            skuOneItem.setDescription(root.getResources().getString(R.string.membership_backup_desc));
            skuTwoItem.setTitle(root.getResources().getString(R.string.membership_storage));
            skuTwoItem.setIcon(AppCompatResources.getDrawable(root.getContext(), R.drawable.benefit_storage));
            skuTwoItem.setDescription(root.getResources().getString(R.string.membership_storage_desc));
            skuThreeItem.setTitle(root.getResources().getString(R.string.membership_devices));
            skuThreeItem.setIcon(AppCompatResources.getDrawable(root.getContext(), R.drawable.ic_benefit_devices));
            skuThreeItem.setDescription(root.getResources().getString(R.string.membership_devices_desc));
            membershipOneItem.setTitle(root.getResources().getString(R.string.membership_support));
            membershipOneItem.setIcon(AppCompatResources.getDrawable(root.getContext(), R.drawable.support_agent));
            membershipOneItem.setDescription(root.getResources().getString(R.string.membership_support_desc));
            membershipTwoItem.setTitle(root.getResources().getString(R.string.membership_no_ads));
            membershipTwoItem.setIcon(AppCompatResources.getDrawable(root.getContext(), R.drawable.benefit_no_ads));
            membershipTwoItem.setDescription(root.getResources().getString(R.string.membership_no_ads_desc));
            // Each card gets the router whose source id minus one is the index that checks that
            // same card: firstItem gets 3 (index 2), secondItem gets 1 (index 0), thirdItem gets 2
            // (index 1).
            firstItem.setClickListener(clickListenerThree);
            firstItem.setTitle(root.getResources().getString(R.string.purchase_lifetime_title));
            firstItem.setSubtitle(root.getResources().getString(R.string.purchase_lifetime_subtitle));
            secondItem.setClickListener(clickListenerOne);
            secondItem.setTitle(root.getResources().getString(R.string.sku_monthly_title));
            secondItem.setSubtitle(root.getResources().getString(R.string.sku_monthly_subtitle));
            thirdItem.setClickListener(clickListenerTwo);
            thirdItem.setTitle(root.getResources().getString(R.string.sku_yearly_title));
            thirdItem.setSubtitle(root.getResources().getString(R.string.sku_yearly_subtitle));
        }
        if (selectionDirty != 0L) {
            // Checked states are pushed only when the selection was recomputed, and before the
            // children's passes run at the end.
            firstItem.setChecked(firstChecked);
            secondItem.setChecked(secondChecked);
            thirdItem.setChecked(thirdChecked);
        }

        // Children run in the same order as in invalidateAll and hasPendingBindings, after all
        // setters on them above.
        secondItem.executeBindingsInternal();
        thirdItem.executeBindingsInternal();
        firstItem.executeBindingsInternal();
        skuOneItem.executeBindingsInternal();
        skuTwoItem.executeBindingsInternal();
        skuThreeItem.executeBindingsInternal();
        membershipOneItem.executeBindingsInternal();
        membershipTwoItem.executeBindingsInternal();
    }

    @Override
    public final void setViewModel(MembershipViewModel viewModel) {
        // The new model is stored before the bit is set. The next pass reads it, re-points the
        // LiveData observer and recomputes the selection, since 0x10 is inside 0x38.
        this.controller = viewModel;
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    // The plan cards' clicks: sources 1, 2 and 3 select plans 0, 1 and 2. A null controller drops
    // the click.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        MembershipViewModel controller = this.controller;
        if (controller != null) {
            // For example, source 1 sets 0, which the selection mapping turns into secondItem
            // checked. LiveData.setValue must run on the main thread, which a click callback does.
            controller.selectedSku.setValue(sourceId - 1);
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every included binding after the base, in the children's
        // usual order.
        super.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        skuOneItem.setLifecycleOwner(lifecycleOwner);
        skuTwoItem.setLifecycleOwner(lifecycleOwner);
        skuThreeItem.setLifecycleOwner(lifecycleOwner);
        membershipOneItem.setLifecycleOwner(lifecycleOwner);
        membershipTwoItem.setLifecycleOwner(lifecycleOwner);
    }
}
