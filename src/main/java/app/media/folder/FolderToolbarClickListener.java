/*
 * Dispatches taps in a media folder screen to one of nine actions chosen by actionId, most of them
 * on the floating action menu. Opening the menu morphs the floating button into the toolbar and
 * covers the screen with a touch-blocking overlay; tapping that overlay closes the menu again.
 * Menu options run the fragment's primary or secondary action, or ask for a new folder name, and
 * then close the menu. The remaining ids dismiss the ad row, open sign-in or move to the cloud
 * screen.
 */
package app.media.folder;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;
import com.google.android.material.transition.MaterialContainerTransform;
import androidx.navigation.fragment.NavHostFragment;

import app.dialog.InputDialog;
import app.dialog.SignInDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.R;

public final class FolderToolbarClickListener implements View.OnClickListener {

    public final int actionId;
    public final MediaBaseFolderFragment fragment;

    public FolderToolbarClickListener(MediaBaseFolderFragment mediaBaseFolderFragment, int i) {
        this.actionId = i;
        this.fragment = mediaBaseFolderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.fragment.closeFabMenu();
                return;
            case 1:
                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(250L);
                this.fragment.binding.rootLayout.setAnimation(fadeOut);
                this.fragment.binding.rootLayout.setVisibility(View.GONE);
                this.fragment.adShown = false;
                return;
            case 2:
                // Unlike the fade case above, this case also runs the onAdClosed hook, only when
                // one is set, before the layout is hidden.
                this.fragment.adShown = false;
                Function0 onAdClosed = this.fragment.onAdClosed;
                if (onAdClosed != null) {
                    onAdClosed.invoke();
                }
                this.fragment.binding.rootLayout.setVisibility(View.GONE);
                return;
            case 3:
                // Touch is locked and the overlay shown first. The overlay's tap is wired to
                // action 0, so tapping anywhere outside the menu closes it.
                this.fragment.setTouchLocked(true);
                this.fragment.binding.disableTouchOverlay.fadeIn();
                this.fragment.binding.disableTouchOverlay.setOnClickListener(new FolderToolbarClickListener(this.fragment, 0));
                MaterialContainerTransform morph = new MaterialContainerTransform();
                morph.setStartView(this.fragment.binding.fab);
                morph.setEndView(this.fragment.binding.toolbarBinding.root);
                morph.setScrimColor(0);
                morph.setDuration(350L);
                morph.setInterpolator(new FastOutSlowInInterpolator());
                morph.addTarget(this.fragment.binding.toolbarBinding.root);
                // beginDelayedTransition must run before the visibility changes below, so the
                // transform captures the fab hiding and the toolbar appearing.
                TransitionManager.beginDelayedTransition(this.fragment.binding.coordinatorRoot, morph);
                this.fragment.binding.fab.setVisibility(View.INVISIBLE);
                this.fragment.binding.toolbarBinding.root.setVisibility(View.VISIBLE);
                return;
            case 4:
                this.fragment.onFabPrimaryOption();
                this.fragment.closeFabMenu();
                return;
            case 5:
                Context context = this.fragment.requireContext();
                String title = this.fragment.getString(R.string.new_folder);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String content = this.fragment.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
                String string = this.fragment.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // ResultHandler mode 1 receives the entered name; it rejects blank input with a
                // toast and otherwise starts CreateFolderTask. The dialog opens with empty text.
                ResultHandler resultHandler = new ResultHandler(fragment, 1);
                new InputDialog(context, title, "", content, string, resultHandler).show();
                this.fragment.closeFabMenu();
                return;
            case 6:
                this.fragment.onFabSecondaryOption();
                this.fragment.closeFabMenu();
                return;
            case 7:
                MediaBaseFolderFragment folderFragment = this.fragment;
                Context context2 = folderFragment.requireContext();
                // FragmentAction mode 1 runs once the user accepts, showing the progress bar and
                // launching the sign-in intent.
                FragmentAction fragmentAction = new FragmentAction(fragment, 1);
                new SignInDialog(context2, fragmentAction).show();
                return;
            default:
                // The bottom navigation is hidden before navigating to the cloud screen, in the
                // same order FragmentAction mode 2 uses.
                this.fragment.hideBottomNav();
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_mediaFragment_to_cloudFragment, null, null);
                return;
        }
    }
}
