/*
 * Looks up the data-binding object for a layout resource ID and an inflated root view, for
 * fourteen layouts. A static table turns each layout resource ID into a case number from 1 to 14.
 * getDataBinder switches on that number and checks that the root view's tag names the same layout.
 * It then collects tagged views and included bindings into a slot array and passes chosen slots to
 * the layout's binding constructor. Each new binding gets its dirty flags set, child bindings
 * linked to it and its root tag stored, and invalidateAll is called before it is returned.
 */
package master.app.photo.vault;

import app.vault.databinding.CloudSyncBinding;
import app.vault.databinding.FolderMenuBinding;
import app.vault.databinding.ItemCloudSyncBinding;
import app.vault.databinding.ItemPopMenuBinding;
import app.vault.databinding.ItemSettingsBinding;
import app.vault.databinding.ItemSkuBinding;
import app.vault.databinding.LayoutMenuImageFolderBinding;
import app.vault.databinding.LayoutMenuImageListBinding;
import app.vault.databinding.MembershipPlansBinding;
import app.vault.databinding.PhotoItemBinding;
import app.vault.databinding.SettingsFragmentBinding;
import app.vault.databinding.ToolbarLayoutBinding;
import app.vault.databinding.VaultGridBinding;
import app.vault.databinding.VaultHomeBinding;
import app.vault.databinding.ItemMembershipDescriptionBinding;

import app.vault.databinding.CapacityLayoutBinding;

import text.TextJoiner;

import androidx.viewbinding.ViewBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.databinding.IncludedViews;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.BinderMapper;
import databinding.LayoutBinding;

import java.util.ArrayList;
import java.util.List;

import master.app.photo.vault.modules.cloud.CapacityProgressView;
import master.app.photo.vault.widget.DisableTouchView;
import master.app.photo.vault.widget.VaultProgressBar;

/**
 * A BinderMapper whose three overrides answer lookups by layout resource ID; its only state is the
 * static table below, which is filled once when the class loads.
 */
public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Keys are layout resource IDs and values are the case numbers used in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, and both lookup methods read 0 as an unknown
     * layout.
     */
    public static final SparseIntArray LAYOUT_ID_MAP;

    static {
        // The capacity of 14 equals the number of put calls below, so the array need not grow
        // while the table is filled.
        SparseIntArray sparseIntArray = new SparseIntArray(14);
        LAYOUT_ID_MAP = sparseIntArray;
        // Each value must match a case label in getDataBinder. A layout given a number with no
        // case falls to default and yields null. Two layouts sharing one number would both be
        // checked against a single tag string, and one of them would always fail.
        sparseIntArray.put(R.layout.fragment_cloud, 1);
        sparseIntArray.put(R.layout.fragment_media_folder, 2);
        sparseIntArray.put(R.layout.fragment_membership, 3);
        sparseIntArray.put(R.layout.fragment_photo_folder, 4);
        sparseIntArray.put(R.layout.fragment_settings, 5);
        sparseIntArray.put(R.layout.fragment_trash, 6);
        sparseIntArray.put(R.layout.item_cloud_sync, 7);
        sparseIntArray.put(R.layout.item_media_folder, 8);
        sparseIntArray.put(R.layout.item_membership_description, 9);
        sparseIntArray.put(R.layout.item_pop_menu, 10);
        sparseIntArray.put(R.layout.item_settings, 11);
        sparseIntArray.put(R.layout.item_sku, 12);
        sparseIntArray.put(R.layout.layout_menu_image_folder, 13);
        sparseIntArray.put(R.layout.layout_menu_image_list, 14);
    }

    /**
     * Returns null for a layout not in the table, throws RuntimeException when the root view has
     * no tag, and throws IllegalArgumentException when the tag is not the expected string. For
     * example, R.layout.item_sku gives case 12: with tag "layout/item_sku_0" an ItemSkuBinding is
     * returned, and any other tag throws.
     */
    @Override
    public final LayoutBinding getDataBinder(View view, int layoutId) {
        // A key missing from the table reads as 0, so this single check rejects unknown layouts
        // without a separate contains lookup.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read once before the switch, so every known layout gets the same null check.
        // Each case then compares it to a fixed string of the form layout/<name>_0.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // equals on the string literal returns false for a non-String tag as well as for a
                // different string, and both cases reach the throw at the end of the case.
                if ("layout/fragment_cloud_0".equals(tag)) {
                    // mapBindings fills 14 slots from the view tree using CloudSyncBinding's
                    // include and view-ID tables. Every index read below names one slot, so the
                    // indices and casts must stay in step with those tables and with the layout.
                    Object[] mapBindings = LayoutBinding.mapBindings(view, 14, CloudSyncBinding.INCLUDES, CloudSyncBinding.VIEWS_BY_ID);
                    ConstraintLayout contentLayout = (ConstraintLayout) mapBindings[6];
                    // Included layouts are bound by hand; a missing child view is reported by its resource name.
                    int missingId = R.id.divider;
                    CapacityLayoutBinding capacityBinding = null;
                    // The capacity include may be absent, and then mapBindings[2] is null. In that
                    // case capacityBinding stays null and is passed as null to CloudSyncBinding.
                    // Only a present include with a missing child throws.
                    if (mapBindings[2] != null) {
                        View capacityRoot = (View) mapBindings[2];
                        // Lookups run in a fixed order: btn_get_more, divider, label_capacity,
                        // label_used, progress_view, title_capacity. The first one that is missing
                        // decides the ID in the exception message.
                        TextView getMoreButton = (TextView) ViewBindings.findChildViewById(capacityRoot, R.id.btn_get_more);
                        // If the divider lookup fails there is no else branch. missingId then
                        // keeps the R.id.divider value it was given when declared, and that
                        // starting value is what names this case in the message.
                        if (getMoreButton != null) {
                            // Only the presence of this child is required. Its result is not kept
                            // and is not passed to the CapacityLayoutBinding constructor.
                            if (ViewBindings.findChildViewById(capacityRoot, R.id.divider) != null) {
                                // The TextView cast is applied before the null test. A null result
                                // casts without error, but a found view of another type throws
                                // ClassCastException here instead of the missing-view exception.
                                if ((TextView) ViewBindings.findChildViewById(capacityRoot, R.id.label_capacity) != null) {
                                    if ((TextView) ViewBindings.findChildViewById(capacityRoot, R.id.label_used) != null) {
                                        // Of the six lookups, only getMoreButton, capacityProgress
                                        // and capacityTitle are passed to CapacityLayoutBinding;
                                        // the other three are checked for presence only.
                                        CapacityProgressView capacityProgress = (CapacityProgressView) ViewBindings.findChildViewById(capacityRoot, R.id.progress_view);
                                        if (capacityProgress != null) {
                                            TextView capacityTitle = (TextView) ViewBindings.findChildViewById(capacityRoot, R.id.title_capacity);
                                            if (capacityTitle != null) {
                                                ConstraintLayout capacityLayout = (ConstraintLayout) capacityRoot;
                                                // The binding is built only when all five required
                                                // children are found. Any gap leaves it null, and
                                                // the check below throws.
                                                capacityBinding = new CapacityLayoutBinding(getMoreButton, capacityProgress, capacityTitle);
                                            } else {
                                                // Each else branch records the ID of the lookup that
                                                // just failed. The message therefore names the first
                                                // missing child and not a later one.
                                                missingId = R.id.title_capacity;
                                            }
                                        } else {
                                            missingId = R.id.progress_view;
                                        }
                                    } else {
                                        missingId = R.id.label_used;
                                    }
                                } else {
                                    missingId = R.id.label_capacity;
                                }
                            }
                        } else {
                            missingId = R.id.btn_get_more;
                        }
                        // getResourceName turns the numeric ID into its resource name for the
                        // message. For example, if btn_get_more, divider and label_capacity are
                        // found but label_used is not, missingId is R.id.label_used and the
                        // exception names that ID.
                        if (capacityBinding == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(capacityRoot.getResources().getResourceName(missingId)));
                        }
                    }
                    IncludedViews switchesBinding = null;
                    // As with the capacity include, a null slot 3 leaves switchesBinding null, and
                    // a null value is what CloudSyncBinding receives.
                    if (mapBindings[3] != null) {
                        View switchesRoot = (View) mapBindings[3];
                        // By this point missingId always holds R.id.divider: the capacity block
                        // either leaves it unchanged or throws. So a failure of this first lookup
                        // reports that ID, and every later lookup overwrites missingId before it
                        // runs.
                        if (ViewBindings.findChildViewById(switchesRoot, R.id.divider) != null) {
                            missingId = R.id.label_enable_backup;
                            if ((TextView) ViewBindings.findChildViewById(switchesRoot, R.id.label_enable_backup) != null) {
                                missingId = R.id.label_hint;
                                if ((TextView) ViewBindings.findChildViewById(switchesRoot, R.id.label_hint) != null) {
                                    missingId = R.id.switch_backup_only_wifi;
                                    // Only the two switches are passed on to IncludedViews;
                                    // divider, label_enable_backup and label_hint are checked for
                                    // presence only.
                                    SwitchMaterial firstSwitch = (SwitchMaterial) ViewBindings.findChildViewById(switchesRoot, R.id.switch_backup_only_wifi);
                                    if (firstSwitch != null) {
                                        missingId = R.id.switch_backup_toggle;
                                        SwitchMaterial secondSwitch = (SwitchMaterial) ViewBindings.findChildViewById(switchesRoot, R.id.switch_backup_toggle);
                                        if (secondSwitch != null) {
                                            ConstraintLayout switchesLayout = (ConstraintLayout) switchesRoot;
                                            // switchesBinding stays null unless all four required children of
                                            // the switches include are found.
                                            switchesBinding = new IncludedViews(firstSwitch, 2, secondSwitch);
                                        }
                                    }
                                }
                            }
                        }
                        // Thrown only when the include exists but a child lookup failed. The
                        // message names the ID held in missingId by the chain above.
                        if (switchesBinding == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(switchesRoot.getResources().getResourceName(missingId)));
                        }
                    }
                    View dividerView = (View) mapBindings[12];
                    ImageView imageView = (ImageView) mapBindings[9];
                    // Slots 5 and 4 hold child bindings that mapBindings built for included
                    // layouts, so they are cast to ItemCloudSyncBinding rather than to a view
                    // type.
                    ItemCloudSyncBinding leftItemBinding = (ItemCloudSyncBinding) mapBindings[5];
                    ItemCloudSyncBinding rightItemBinding = (ItemCloudSyncBinding) mapBindings[4];
                    VaultProgressBar vaultProgressBar = (VaultProgressBar) mapBindings[13];
                    ScrollView scrollView = (ScrollView) mapBindings[8];
                    TextView firstTextView = (TextView) mapBindings[11];
                    TextView secondTextView = (TextView) mapBindings[10];
                    TextView thirdTextView = (TextView) mapBindings[7];
                    // The constructor receives the hand-built capacity and switches bindings,
                    // either of which may be null. It also receives the two item bindings and the
                    // progress bar, and its first argument is null.
                    CloudSyncBinding cloudSyncBinding = new CloudSyncBinding(null, view, capacityBinding, switchesBinding, leftItemBinding, rightItemBinding, vaultProgressBar);
                    // -1 has every bit set, so every dirty-flag bit is raised before invalidateAll
                    // runs.
                    cloudSyncBinding.dirtyFlags = -1;
                    // Each included binding gets a back-reference to its parent. The null checks
                    // allow for an include slot that mapBindings left empty.
                    LayoutBinding leftBinding = cloudSyncBinding.leftItem;
                    if (leftBinding != null) {
                        leftBinding.containingBinding = cloudSyncBinding;
                    }
                    LayoutBinding rightBinding = cloudSyncBinding.rightItem;
                    if (rightBinding != null) {
                        rightBinding.containingBinding = cloudSyncBinding;
                    }
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    ((ConstraintLayout) mapBindings[1]).setTag(null);
                    // invalidateAll runs last, once the child links, the cleared tags and the root
                    // tag are all in place.
                    cloudSyncBinding.setRootTag(view);
                    cloudSyncBinding.invalidateAll();
                    return cloudSyncBinding;
                }
                // Reached for any tag other than the expected string. TextJoiner.concat builds the
                // message from the received tag and a fixed text, and every mapped case ends with
                // the same pattern.
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_cloud is invalid. Received: "));
            case 2:
                if ("layout/fragment_media_folder_0".equals(tag)) {
                    // Fills 14 slots from VaultHomeBinding's tables. Slot 2 holds the included
                    // toolbar binding and slot 0 holds the CoordinatorLayout.
                    Object[] mapBindings2 = LayoutBinding.mapBindings(view, 14, VaultHomeBinding.INCLUDES, VaultHomeBinding.VIEWS_BY_ID);
                    ConstraintLayout contentLayout = (ConstraintLayout) mapBindings2[3];
                    AppCompatImageView iconView = (AppCompatImageView) mapBindings2[9];
                    // Eleven slots go to the constructor in the order of its parameters, which
                    // differs from the order of the slot indices.
                    VaultHomeBinding homeBinding = new VaultHomeBinding(null, view, (AppCompatImageView) mapBindings2[8], (AppCompatImageView) mapBindings2[5], (DisableTouchView) mapBindings2[11], (FloatingActionButton) mapBindings2[12], (ConstraintLayout) mapBindings2[7], (CoordinatorLayout) mapBindings2[0], (ToolbarLayoutBinding) mapBindings2[2], (VaultProgressBar) mapBindings2[13], (RecyclerView) mapBindings2[6], (TextView) mapBindings2[4], (AppCompatTextView) mapBindings2[10]);
                    homeBinding.dirtyFlags = -1;
                    homeBinding.rootLayout.setTag(null);
                    ((ConstraintLayout) mapBindings2[1]).setTag(null);
                    // The toolbar binding is linked back to homeBinding only when it is not null.
                    // The same null-guarded link is used for every child binding in this method.
                    LayoutBinding toolbarBinding = homeBinding.toolbarBinding;
                    if (toolbarBinding != null) {
                        toolbarBinding.containingBinding = homeBinding;
                    }
                    homeBinding.setRootTag(view);
                    homeBinding.invalidateAll();
                    return homeBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_media_folder is invalid. Received: "));
            case 3:
                if ("layout/fragment_membership_0".equals(tag)) {
                    // This layout's binding is built by its own constructor from the root view
                    // alone, with no slot array here. Cases 7 and 9 to 12 follow the same pattern
                    // after the tag check.
                    return new MembershipPlansBinding(view);
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_membership is invalid. Received: "));
            case 4:
                if ("layout/fragment_photo_folder_0".equals(tag)) {
                    // Fills only 7 slots. The constructor takes slot 0 as the CoordinatorLayout
                    // and slot 2 as the included toolbar binding.
                    Object[] mapBindings3 = LayoutBinding.mapBindings(view, 7, FolderMenuBinding.INCLUDES, FolderMenuBinding.VIEWS_BY_ID);
                    ConstraintLayout contentLayout = (ConstraintLayout) mapBindings3[3];
                    DisableTouchView disableTouchView = (DisableTouchView) mapBindings3[5];
                    FloatingActionButton actionButton = (FloatingActionButton) mapBindings3[6];
                    RecyclerView recyclerView = (RecyclerView) mapBindings3[4];
                    FolderMenuBinding folderBinding = new FolderMenuBinding(null, view, (CoordinatorLayout) mapBindings3[0], (ToolbarLayoutBinding) mapBindings3[2]);
                    folderBinding.dirtyFlags = -1;
                    folderBinding.menuRoot.setTag(null);
                    ((ConstraintLayout) mapBindings3[1]).setTag(null);
                    LayoutBinding folderListBinding = folderBinding.folderList;
                    if (folderListBinding != null) {
                        folderListBinding.containingBinding = folderBinding;
                    }
                    folderBinding.setRootTag(view);
                    folderBinding.invalidateAll();
                    return folderBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_photo_folder is invalid. Received: "));
            case 5:
                if ("layout/fragment_settings_0".equals(tag)) {
                    // Fills 21 slots from SettingsFragmentBinding's tables. Slots 6, 7 and 8 hold
                    // the three included ItemSettingsBinding children; the other slots hold views.
                    Object[] mapBindings4 = LayoutBinding.mapBindings(view, 21, SettingsFragmentBinding.INCLUDES, SettingsFragmentBinding.VIEW_ID_MAP);
                    ConstraintLayout contentLayout = (ConstraintLayout) mapBindings4[9];
                    ImageView iconView = (ImageView) mapBindings4[13];
                    TextView labelTextView = (TextView) mapBindings4[18];
                    ScrollView scrollView = (ScrollView) mapBindings4[11];
                    TextView footerTextView = (TextView) mapBindings4[10];
                    // Sixteen slots go to the constructor. Three of them are the child bindings
                    // that are linked to their parent just below.
                    SettingsFragmentBinding settingsBinding = new SettingsFragmentBinding(null, view, (TextView) mapBindings4[16], (AppCompatTextView) mapBindings4[2], (LinearLayoutCompat) mapBindings4[17], (ImageView) mapBindings4[12], (MaterialCardView) mapBindings4[3], (ItemSettingsBinding) mapBindings4[8], (ItemSettingsBinding) mapBindings4[6], (ItemSettingsBinding) mapBindings4[7], (VaultProgressBar) mapBindings4[20], (SwitchMaterial) mapBindings4[19], (TextView) mapBindings4[14], (TextView) mapBindings4[15], (TextView) mapBindings4[5], (TextView) mapBindings4[4]);
                    settingsBinding.dirtyFlags = -1;
                    settingsBinding.titleText.setTag(null);
                    settingsBinding.cardView.setTag(null);
                    // The three children are linked in the order right, left, middle. The order
                    // has no effect, because each assignment touches a different child binding.
                    LayoutBinding thirdItemBinding = settingsBinding.rightAction;
                    if (thirdItemBinding != null) {
                        thirdItemBinding.containingBinding = settingsBinding;
                    }
                    LayoutBinding firstItemBinding = settingsBinding.leftAction;
                    if (firstItemBinding != null) {
                        firstItemBinding.containingBinding = settingsBinding;
                    }
                    LayoutBinding secondItemBinding = settingsBinding.middleAction;
                    if (secondItemBinding != null) {
                        secondItemBinding.containingBinding = settingsBinding;
                    }
                    ((ConstraintLayout) mapBindings4[0]).setTag(null);
                    ((LinearLayout) mapBindings4[1]).setTag(null);
                    // detailText and badgeText have their tags cleared along with slots 0 and 1,
                    // before the root tag is set.
                    settingsBinding.detailText.setTag(null);
                    settingsBinding.badgeText.setTag(null);
                    settingsBinding.setRootTag(view);
                    settingsBinding.invalidateAll();
                    return settingsBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_settings is invalid. Received: "));
            case 6:
                if ("layout/fragment_trash_0".equals(tag)) {
                    // No include table is passed, so this layout has no child bindings to link.
                    // Its 8 slots are filled from the view-ID table alone.
                    Object[] mapBindings5 = LayoutBinding.mapBindings(view, 8, null, VaultGridBinding.VIEW_ID_MAP);
                    ConstraintLayout contentLayout = (ConstraintLayout) mapBindings5[1];
                    TextView titleView = (TextView) mapBindings5[2];
                    VaultGridBinding gridBinding = new VaultGridBinding(null, view, (AppCompatImageView) mapBindings5[3], (AppCompatImageView) mapBindings5[4], (AppCompatImageView) mapBindings5[5], (ConstraintLayout) mapBindings5[0], (VaultProgressBar) mapBindings5[7], (RecyclerView) mapBindings5[6]);
                    gridBinding.dirtyFlags = -1;
                    // Only the root layout's tag is cleared here. The binding is then stored on
                    // the root view under the R.id.dataBinding key rather than through setRootTag.
                    gridBinding.rootLayout.setTag(null);
                    // Attaches the binding to its root view
                    view.setTag(R.id.dataBinding, gridBinding);
                    gridBinding.invalidateAll();
                    return gridBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for fragment_trash is invalid. Received: "));
            case 7:
                if ("layout/item_cloud_sync_0".equals(tag)) {
                    // Like case 3, built from the root view alone after the tag check.
                    return new ItemCloudSyncBinding(view);
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for item_cloud_sync is invalid. Received: "));
            case 8:
                if ("layout/item_media_folder_0".equals(tag)) {
                    // Fills 5 slots. Slot 0 is the MaterialCardView whose tag is cleared below,
                    // and slots 1, 3 and 4 go to the constructor.
                    Object[] mapBindings6 = LayoutBinding.mapBindings(view, 5, null, PhotoItemBinding.VIEW_ID_MAP);
                    ConstraintLayout contentLayout = (ConstraintLayout) mapBindings6[2];
                    PhotoItemBinding itemBinding = new PhotoItemBinding(null, view, (ImageView) mapBindings6[1], (AppCompatImageView) mapBindings6[4], (TextView) mapBindings6[3]);
                    itemBinding.dirtyFlags = -1;
                    ((MaterialCardView) mapBindings6[0]).setTag(null);
                    itemBinding.setRootTag(view);
                    itemBinding.invalidateAll();
                    return itemBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for item_media_folder is invalid. Received: "));
            case 9:
                if ("layout/item_membership_description_0".equals(tag)) {
                    return new ItemMembershipDescriptionBinding(view);
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for item_membership_description is invalid. Received: "));
            case 10:
                if ("layout/item_pop_menu_0".equals(tag)) {
                    return new ItemPopMenuBinding(view);
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for item_pop_menu is invalid. Received: "));
            case 11:
                if ("layout/item_settings_0".equals(tag)) {
                    return new ItemSettingsBinding(view);
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for item_settings is invalid. Received: "));
            case 12:
                if ("layout/item_sku_0".equals(tag)) {
                    return new ItemSkuBinding(view);
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for item_sku is invalid. Received: "));
            case 13:
                if ("layout/layout_menu_image_folder_0".equals(tag)) {
                    // Only the include table is passed and the view table is null. Slots 2 to 4
                    // are the three ItemPopMenuBinding children, and slots 0 and 1 are the card
                    // and list views whose tags are cleared.
                    Object[] mapBindings7 = LayoutBinding.mapBindings(view, 5, LayoutMenuImageFolderBinding.INCLUDES, null);
                    // The constructor takes slot 3 first, then slot 2, then slot 4, so the
                    // parameter order differs from the slot order.
                    LayoutMenuImageFolderBinding folderMenuBinding = new LayoutMenuImageFolderBinding(null, view, (ItemPopMenuBinding) mapBindings7[3], (ItemPopMenuBinding) mapBindings7[2], (ItemPopMenuBinding) mapBindings7[4]);
                    folderMenuBinding.dirtyFlags = -1;
                    // Each of the three child bindings is linked back to the menu binding when it
                    // is not null, before the tags are cleared and the root tag is set.
                    LayoutBinding secondItem = folderMenuBinding.disableItem;
                    if (secondItem != null) {
                        secondItem.containingBinding = folderMenuBinding;
                    }
                    LayoutBinding firstItem = folderMenuBinding.addItem;
                    if (firstItem != null) {
                        firstItem.containingBinding = folderMenuBinding;
                    }
                    LayoutBinding thirdItem = folderMenuBinding.menuItem;
                    if (thirdItem != null) {
                        thirdItem.containingBinding = folderMenuBinding;
                    }
                    ((MaterialCardView) mapBindings7[0]).setTag(null);
                    ((LinearLayout) mapBindings7[1]).setTag(null);
                    folderMenuBinding.setRootTag(view);
                    folderMenuBinding.invalidateAll();
                    return folderMenuBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for layout_menu_image_folder is invalid. Received: "));
            case 14:
                if ("layout/layout_menu_image_list_0".equals(tag)) {
                    // Fills 4 slots. Slots 2 and 3 are the two menu item bindings, and slots 0 and
                    // 1 are the card and list views.
                    Object[] mapBindings8 = LayoutBinding.mapBindings(view, 4, LayoutMenuImageListBinding.INCLUDES, null);
                    LayoutMenuImageListBinding listMenuBinding = new LayoutMenuImageListBinding(null, view, (ItemPopMenuBinding) mapBindings8[2], (ItemPopMenuBinding) mapBindings8[3]);
                    listMenuBinding.dirtyFlags = -1;
                    LayoutBinding firstItem2 = listMenuBinding.firstAction;
                    if (firstItem2 != null) {
                        firstItem2.containingBinding = listMenuBinding;
                    }
                    LayoutBinding secondItem2 = listMenuBinding.secondAction;
                    if (secondItem2 != null) {
                        secondItem2.containingBinding = listMenuBinding;
                    }
                    ((MaterialCardView) mapBindings8[0]).setTag(null);
                    ((LinearLayout) mapBindings8[1]).setTag(null);
                    listMenuBinding.setRootTag(view);
                    listMenuBinding.invalidateAll();
                    return listMenuBinding;
                }
                throw new IllegalArgumentException(TextJoiner.concat(tag, "The tag for layout_menu_image_list is invalid. Received: "));
            // The table holds only the values 1 to 14, and each has a case. This branch is reached
            // only if a value outside that range is put in the table.
            default:
                return null;
        }
    }

    @Override
    public final LayoutBinding getDataBinderForViews(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read. Without this check, reading
        // views[0] would throw ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        // Only a known layout whose first view has no tag throws. For example, R.layout.item_sku
        // gives case 12, so an untagged views[0] throws, while an unknown layout or a tagged first
        // view returns null.
        if (LAYOUT_ID_MAP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
