/*
 * Base for the vault's tab screens that controls two shared views of the hosting VaultActivity:
 * the bottom navigation bar and a touch-blocking overlay. Each resume shows the bar again,
 * hideBottomNav removes it before a full screen opens, and setTouchLocked fades the overlay in or
 * out. Every method reads the activity's binding and throws if it is not set yet, so they must run
 * after the activity has inflated its layout.
 */
package vault.screen;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.ActivityVaultMainBinding;
import master.app.photo.vault.modules.main.VaultActivity;
import master.app.photo.vault.widget.RealDisableTouchView;
import kotlin.jvm.internal.Intrinsics;

public abstract class VaultScreenBase extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast, so a subclass placed in any other activity fails here with
        // ClassCastException.
        VaultActivity activity = (VaultActivity) getHostActivity();
        ActivityVaultMainBinding binding = activity.binding;
        if (binding == null) {
            // This call throws for the unset binding, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BottomNavigationView) binding.bottomNavigation).setVisibility(View.VISIBLE);
    }

    /** Before leaving the tab for a screen of its own: the bottom bar goes. */
    public final void prepareNavigation() {
        hideBottomNav();
    }

    /**
     * GONE rather than INVISIBLE, so the bar stops taking layout space and the screen can use it;
     * the next onResume of a screen of this type shows it again.
     */
    public final void hideBottomNav() {
        VaultActivity activity = (VaultActivity) getHostActivity();
        ActivityVaultMainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BottomNavigationView) binding.bottomNavigation).setVisibility(View.GONE);
    }

    public final void setTouchLocked(final boolean locked) {
        VaultActivity activity = (VaultActivity) getHostActivity();
        // Locking fades the overlay in so it catches touches meant for the views below; unlocking
        // fades it out again.
        if (locked) {
            ActivityVaultMainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RealDisableTouchView disableTouchView = (RealDisableTouchView) binding.disableTouchView;
            disableTouchView.fadeIn();
        } else {
            ActivityVaultMainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RealDisableTouchView disableTouchView = (RealDisableTouchView) binding.disableTouchView;
            disableTouchView.fadeOut();
        }
    }
}
