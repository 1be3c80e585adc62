/*
 * Declares the typed view holder for the vault home screen: eleven views and one included toolbar
 * binding, all fixed at construction. Two extra fields, adContainer and closeAdButton, are aliases
 * set from the rootLayout and addButton arguments, so each pair names one object. VaultHomeBinding
 * supplies the rebinding.
 */
package app.vault.databinding;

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

import databinding.LayoutBinding;

public abstract class VaultHomeBaseBinding extends LayoutBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public VaultHomeBaseBinding(Object _bindingComponent, View _root, AppCompatImageView addButton, AppCompatImageView menuIcon, DisableTouchView disableTouchOverlay, FloatingActionButton fab, ConstraintLayout rootLayout, CoordinatorLayout coordinatorRoot, ToolbarLayoutBinding toolbarBinding, VaultProgressBar progressBar, RecyclerView folderList, TextView emptyText, AppCompatTextView titleText) {
        // The 1 passed up matches the single local field id 0 handled by
        // VaultHomeBinding.onFieldChange.
        super(_bindingComponent, _root, 1);
        this.addButton = addButton;
        this.menuIcon = menuIcon;
        this.disableTouchOverlay = disableTouchOverlay;
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.toolbarBinding = toolbarBinding;
        this.progressBar = progressBar;
        this.folderList = folderList;
        this.emptyText = emptyText;
        this.titleText = titleText;
        // Both aliases point at the same instances as rootLayout and addButton, so changing the
        // view through either name affects the other. The pairs cannot diverge because all four
        // fields are final.
        this.adContainer = rootLayout;
        this.closeAdButton = addButton;
    }

    public final AppCompatImageView addButton;

    public final AppCompatImageView menuIcon;

    public final DisableTouchView disableTouchOverlay;

    public final FloatingActionButton fab;

    public final ConstraintLayout rootLayout;

    public final CoordinatorLayout coordinatorRoot;

    public final ToolbarLayoutBinding toolbarBinding;

    public final VaultProgressBar progressBar;

    public final RecyclerView folderList;

    public final TextView emptyText;

    public final AppCompatTextView titleText;

    /** The folder ad's frame (folder_ad), which the mapper passes as rootLayout. */
    public final ConstraintLayout adContainer;

    /** The folder ad's close button (btn_hide_ad), which the mapper passes as addButton. */
    public final AppCompatImageView closeAdButton;

}
