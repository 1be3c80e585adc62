/*
 * Handles the system back press for a media folder screen in one of two modes, chosen by kind.
 * Mode 0 closes the floating action menu if it is open, and otherwise hands the press on to the
 * activity. Any other mode shows a rate dialog once and then disables itself, so later presses
 * pass through to other handlers.
 */
package app.media.folder;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.dialog.RateDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;
import android.view.View;

public final class FolderBackPressedCallback extends OnBackPressedCallback {

    public final int kind;
    public final MediaBaseFolderFragment fragment;

    public FolderBackPressedCallback(MediaBaseFolderFragment fragment, int kind) {
        // The callback starts enabled for every kind except 1. A kind 1 instance therefore ignores
        // back presses until something enables it.
        super(kind != 1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                MediaBaseFolderFragment folderFragment = this.fragment;
                Log.d("MediaBaseFolderFragment", String.valueOf(
                        "[onBackPressedCallback][handleOnBackPressed] => ".concat(folderFragment.getMediaType())));
                // A visible toolbar means the menu is open, so the press only closes the menu and
                // the screen stays.
                if (this.fragment.binding.toolbarBinding.root.getVisibility() == View.VISIBLE) {
                    this.fragment.closeFabMenu();
                    return;
                } else {
                    // Disabling before forwarding keeps this callback from catching the
                    // re-dispatched press, which would otherwise loop straight back into this
                    // method.
                    setEnabled(false);
                    this.fragment.requireActivity().onBackPressed();
                    return;
                }
            default:
                MediaBaseFolderFragment folderFragment2 = this.fragment;
                Log.d("MediaBaseFolderFragment", String.valueOf(
                        "[rateCallback][handleOnBackPressed] => ".concat(folderFragment2.getMediaType())));
                // Shows the rate dialog and launches MarkRateShownTask, then calls e(false).
                new RateDialog(this.fragment.requireContext(), R.style.AppTheme).show();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new MarkRateShownTask().invoke(continuation));
                setEnabled(false);
                return;
        }
    }
}
