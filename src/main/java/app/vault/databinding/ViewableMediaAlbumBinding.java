/*
 * Builds the album screen's view holder. inflate() inflates the layout and hands its root to
 * bind(), which looks up every view by id through required(), binds the included add menu and the
 * top bar actions to their own bindings, and passes everything to the constructor. The constructor
 * then stores each view a second or third time under other field names, so several fields share
 * one object and a change made through one shows through the others.
 */
package app.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import layouts.TopBarActionsBinding;

import master.app.photo.vault.R;
import master.app.photo.vault.widget.DisableTouchView;
import master.app.photo.vault.widget.DraggableViewGroup;
import master.app.photo.vault.widget.ScaledImageViewContainer;

/**
 * View binding of the album screen (fragment_viewable_media_album), a layout without data-binding
 * tags: its views are found by id. The add menu is an included layout_menu_image_list binding.
 */
public final class ViewableMediaAlbumBinding {
    public final FrameLayout rootLayout;
    public final ScaledImageViewContainer animatedContainer;
    public final ImageView animatedImageView;
    public final DisableTouchView adBlocker;
    public final FrameLayout toolbarOverlay;
    public final DraggableViewGroup dragLayout;
    public final FloatingActionButton fab;
    public final ConstraintLayout contentLayout;
    public final IncludedViewBinding includedActions;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TopBarActionsBinding topBarActions;
    public final TextView titleView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final ImageView toolbarImage;
    public final ConstraintLayout viewGroupOperators;
    public final ViewPager2 viewPager;
    public final View fadeView;

    // The same views under the names the screen's other classes read them by.
    public final FrameLayout root;
    /** The header's dim layer: the cover's placeholder, shown while selecting. */
    public final FrameLayout overlay;
    public final FrameLayout coverPlaceholder;
    public final FrameLayout ivBackFromSelection;
    /** The header's cover image, the shared element of the folder's tile. */
    public final ImageView transitionView;
    public final ImageView ivBack;
    public final ProgressBar progress;
    public final ConstraintLayout snackbarAnchor;
    /** The container of the image that grows into the viewer and follows a drag down. */
    public final ScaledImageViewContainer ratioLayout;
    public final ScaledImageViewContainer imageContainer;
    public final ScaledImageViewContainer scaledImageContainer;
    public final TopBarActionsBinding operatorsPanel;
    public final TextView itemCountText;
    public final DisableTouchView menuOverlay;
    public final FabMenu fabMenu;
    /** The black behind the viewer. */
    public final View viewerBackground;
    public final View image;
    /** The viewer: the pager and the animated image, shown while a photo is open. */
    public final DraggableViewGroup viewerContainer;
    public final ViewPager2 albumContent;

    /** The add menu's card, which the FAB turns into. */
    public static final class FabMenu {
        public final View menuCard;

        FabMenu(View menuCard) {
            this.menuCard = menuCard;
        }
    }

    /**
     * Keeps each argument under its own name and then under the alias names below; includedActions
     * is the only argument this constructor uses beyond storing it.
     */
    public ViewableMediaAlbumBinding(FrameLayout rootLayout, ScaledImageViewContainer animatedContainer, ImageView animatedImageView, DisableTouchView adBlocker, FrameLayout toolbarOverlay, DraggableViewGroup dragLayout, FloatingActionButton fab, ConstraintLayout contentLayout, IncludedViewBinding includedActions, ProgressBar progressBar, RecyclerView recyclerView, TopBarActionsBinding topBarActions, TextView titleView, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, ImageView toolbarImage, ConstraintLayout viewGroupOperators, ViewPager2 viewPager, View fadeView) {
        this.rootLayout = rootLayout;
        this.animatedContainer = animatedContainer;
        this.animatedImageView = animatedImageView;
        this.adBlocker = adBlocker;
        this.toolbarOverlay = toolbarOverlay;
        this.dragLayout = dragLayout;
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.includedActions = includedActions;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topBarActions = topBarActions;
        this.titleView = titleView;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.viewGroupOperators = viewGroupOperators;
        this.viewPager = viewPager;
        this.fadeView = fadeView;
        // Aliases, not copies: root is rootLayout, and overlay, coverPlaceholder and
        // ivBackFromSelection are all toolbarOverlay, so hiding overlay also hides the other two.
        this.root = rootLayout;
        this.overlay = toolbarOverlay;
        this.coverPlaceholder = toolbarOverlay;
        this.ivBackFromSelection = toolbarOverlay;
        // transitionView and ivBack are both toolbarImage, progress is progressBar and
        // snackbarAnchor is viewGroupOperators.
        this.transitionView = toolbarImage;
        this.ivBack = toolbarImage;
        this.progress = progressBar;
        this.snackbarAnchor = viewGroupOperators;
        // ratioLayout, imageContainer and scaledImageContainer are all animatedContainer;
        // operatorsPanel is topBarActions, itemCountText is titleView, menuOverlay is adBlocker,
        // viewerBackground and image are fadeView, viewerContainer is dragLayout and albumContent
        // is viewPager.
        this.ratioLayout = animatedContainer;
        this.imageContainer = animatedContainer;
        this.scaledImageContainer = animatedContainer;
        this.operatorsPanel = topBarActions;
        this.itemCountText = titleView;
        this.menuOverlay = adBlocker;
        // includedActions.getRoot() is read here, so a null includedActions makes construction
        // throw NullPointerException.
        this.fabMenu = new FabMenu(includedActions.getRoot());
        this.viewerBackground = fadeView;
        this.image = fadeView;
        this.viewerContainer = dragLayout;
        this.albumContent = viewPager;
    }

    /**
     * Returns rootLayout, the same object as root.
     */
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static ViewableMediaAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand afterwards, so bind()
        // always gets the layout's own root rather than the parent; attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_viewable_media_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The view of id under root; a layout without it is not this screen's. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T required(View root, int id) {
        // The unchecked cast only fixes T from the call site, so a view of another class fails
        // with ClassCastException where the result is used, not here.
        T view = (T) ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message gives the id's full resource name (package, type and entry) so it shows
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static ViewableMediaAlbumBinding bind(View root) {
        // These three views are looked up only so that bind() fails early when the layout lacks
        // them; they are not kept.
        required(root, R.id.appBarLayout);
        required(root, R.id.gallery_coordinator);
        required(root, R.id.scene_root);
        // Ids and fields have different names, and the argument order assigns them: cover goes to
        // adBlocker, dim_overlay to toolbarOverlay, gallery_layout to contentLayout,
        // operation_menu to includedActions, root_actions to topBarActions, text_name to
        // titleView, toolBarLayout to collapsingToolbar and view_fade to fadeView. The root itself
        // must be a FrameLayout or the cast throws.
        return new ViewableMediaAlbumBinding((FrameLayout) root, required(root, R.id.animatedContainer),
                required(root, R.id.animatedImageView), required(root, R.id.cover), required(root, R.id.dim_overlay),
                required(root, R.id.drag_layout), required(root, R.id.fab), required(root, R.id.gallery_layout),
                (IncludedViewBinding) databinding.DataBindingUtil.bind(required(root, R.id.operation_menu), R.layout.layout_menu_image_list),
                required(root, R.id.progressBar), required(root, R.id.recyclerView),
                TopBarActionsBinding.bind(required(root, R.id.root_actions)), required(root, R.id.text_name),
                required(root, R.id.toolBarLayout), required(root, R.id.toolbar), required(root, R.id.toolbar_image),
                required(root, R.id.viewGroupOperators), required(root, R.id.viewPager), required(root, R.id.view_fade));
    }
}
