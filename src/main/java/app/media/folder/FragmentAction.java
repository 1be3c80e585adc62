/*
 * Runs one of five no-argument actions on a media folder fragment, selected by actionId. The
 * actions refresh the ad row, start sign-in, move to the cloud screen, set the title text, or
 * reopen the sign-in dialog.
 */
package app.media.folder;

import app.dialog.SignInDialog;
import app.signin.SignInManager;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.R;
import android.view.View;

public final class FragmentAction implements Function0 {

    public final MediaBaseFolderFragment fragment;

    public FragmentAction(MediaBaseFolderFragment mediaBaseFolderFragment, int i) {
        this.actionId = i;
        this.fragment = mediaBaseFolderFragment;
    }

    public final int actionId;

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                MediaGridAdapter adapter = this.fragment.getMediaFolderAdapter();
                // Position 0 holds the ad row only while showAds is true. Otherwise position 0 is
                // the first folder, so nothing is refreshed.
                if (adapter.showAds) {
                    adapter.notifyItemChanged(0);
                }
                return Unit.INSTANCE;
            case 1:
                this.fragment.binding.progressBar.setVisibility(View.VISIBLE);
                ActivityResultLauncher launcher = this.fragment.signInLauncher;
                // A null launcher means signInLauncher was never assigned, and the call throws
                // UninitializedPropertyAccessException. By then the progress bar has already been
                // made visible.
                if (launcher != null) {
                    launcher.launch(((SignInManager) this.fragment.signInManager.getValue()).createSignInIntent());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("signInLauncher");
                throw null;
            case 2:
                this.fragment.hideBottomNav();
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_mediaFragment_to_cloudFragment, null, null);
                return Unit.INSTANCE;
            case 3:
                this.fragment.binding.titleText.setText(R.string.you_are_vip);
                return Unit.INSTANCE;
            default:
                MediaBaseFolderFragment folderFragment = this.fragment;
                // The dialog's callback is this class in mode 1, so accepting the dialog leads
                // straight to the sign-in launch above.
                new SignInDialog(folderFragment.requireContext(), new FragmentAction(folderFragment, 1))
                        .show();
                return Unit.INSTANCE;
        }
    }
}
