/*
 * Holds the three views handed to its constructor, so the activity reaches them as fields rather
 * than by lookup; the class inflates nothing itself.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import master.app.photo.vault.widget.RealDisableTouchView;

/** The vault screen's views (activity_vault_main): root, touch blocker and bottom navigation. */
public final class ActivityVaultMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RealDisableTouchView disableTouchView;
    public final BottomNavigationView bottomNavigation;

    public ActivityVaultMainBinding(ConstraintLayout root, RealDisableTouchView disableTouchView, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.disableTouchView = disableTouchView;
        this.bottomNavigation = bottomNavigation;
    }

    /**
     * getRoot exposes the ConstraintLayout, which is the view to hand to setContentView.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
