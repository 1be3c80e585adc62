/*
 * Dispatches many unrelated fragment actions through one no-argument callback. Each instance
 * captures a ViewableMediaAlbumBaseFragment and an integer code, and invoke() switches on the code
 * to call back into that fragment. The permission dialogs built here chain further instances as
 * their button callbacks: code 0 leads on to codes 9 and 10, and code 2 leads on to code 3. The
 * fragment must be attached, and its late-set fields assigned, before the branches that use them
 * run, or invoke() throws.
 */
package album;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.databinding.AlbumItemBinding;
import app.dialog.InputDialog;
import app.dialog.PermissionDialog;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

/**
 * One callback type for many fragment actions, chosen by the action code. invoke() returns Unit,
 * except action 7, which returns the fragment's arguments.
 */
public final class AlbumFragmentAction implements Function0 {
    /**
     * Chooses the branch in invoke(). Codes 0 to 10 each have a case, and any other value takes
     * the default branch, which opens a text input dialog.
     */
    public final int action;
    /**
     * Every branch reads from or calls into this fragment, and the callback keeps a reference to
     * it for as long as the callback itself is held.
     */
    public final ViewableMediaAlbumBaseFragment fragment;

    public AlbumFragmentAction(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, int action) {
        this.action = action;
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
        switch (action) {
            case 0:
                viewableMediaAlbumBaseFragment.getClass();
                // requireContext() throws IllegalStateException when the fragment is not attached,
                // so this branch may only run while the fragment has a host.
                final Context context = viewableMediaAlbumBaseFragment.requireContext();
                String title = viewableMediaAlbumBaseFragment.getString(R.string.permission_needed);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = viewableMediaAlbumBaseFragment.getString(R.string.write_permission_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                final String okText = viewableMediaAlbumBaseFragment.getString(R.string.grant_access_button);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(...)");
                // Both callbacks handed to the dialog are new instances of this class: code 9
                // calls onPermissionDialogClosed(), and code 10 launches the permission request
                // through permissionRequestHelper.
                new PermissionDialog(context, title, message, false, null, okText, new AlbumFragmentAction(viewableMediaAlbumBaseFragment, 9), new AlbumFragmentAction(viewableMediaAlbumBaseFragment, 10), 16).show();
                break;
            case 1:
                // Runs at most once. The flag is cleared after startPostponedEnterTransition(), so later calls do nothing.
                if (viewableMediaAlbumBaseFragment.hasSharedElement) {
                    viewableMediaAlbumBaseFragment.startPostponedEnterTransition();
                    app.util.AppLog.d("folder start transition", "player");
                    viewableMediaAlbumBaseFragment.hasSharedElement = false;
                }
                break;
            case 2:
                viewableMediaAlbumBaseFragment.getClass();
                Context context2 = viewableMediaAlbumBaseFragment.requireContext();
                String title2 = viewableMediaAlbumBaseFragment.getString(R.string.grant_access);
                Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                String message2 = viewableMediaAlbumBaseFragment.getString(R.string.write_permission_denied);
                Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                final String okText2 = viewableMediaAlbumBaseFragment.getString(R.string.grant_access_button);
                Intrinsics.checkNotNullExpressionValue(okText2, "getString(...)");
                // Only one callback is given here, code 3, which calls onPermissionDialogClosed();
                // the position that gets code 10 in case 0 is null in this dialog.
                new PermissionDialog(context2, title2, message2, false, null, okText2, null, new AlbumFragmentAction(viewableMediaAlbumBaseFragment, 3), 72).show();
                break;
            case 3:
                viewableMediaAlbumBaseFragment.onPermissionDialogClosed();
                break;
            case 4:
                // Below API 29 the legacy storage permission has to be requested first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    AlbumItemBinding permissionRequestHelper = viewableMediaAlbumBaseFragment.permissionRequestHelper;
                    if (permissionRequestHelper == null) {
                        // The helper is a late-set field, so reading it before the fragment
                        // assigns it throws with the property name.
                        Intrinsics.throwUninitializedPropertyAccessException("permissionRequestHelper");
                        throw null;
                    }
                    permissionRequestHelper.requestPermission();
                    break;
                } else {
                    // From API 29 on, nothing is requested and the granted path runs at once,
                    // which is the same call that code 6 makes.
                    viewableMediaAlbumBaseFragment.onStoragePermissionGranted();
                    break;
                }
            case 5:
                viewableMediaAlbumBaseFragment.getClass();
                // Starts MoveToTrashCoroutine; its lifetime follows the scope launch is given.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveToTrashCoroutine(viewableMediaAlbumBaseFragment, null));
                break;
            case 6:
                viewableMediaAlbumBaseFragment.onStoragePermissionGranted();
                break;
            case 7:
                // getArguments() is null when no Bundle was ever set, and that case throws below
                // instead of returning null.
                Bundle bundle = viewableMediaAlbumBaseFragment.getArguments();
                if (bundle != null) {
                    // The arguments must sit under the key "data". A missing entry fails
                    // checkNotNull with a NullPointerException, and a different Parcelable type
                    // fails the cast.
                    Parcelable parcelable = bundle.getParcelable("data");
                    Intrinsics.checkNotNull(parcelable);
                    return (ViewableMediaAlbumArguments) parcelable;
                }
                throw new IllegalStateException("Fragment " + viewableMediaAlbumBaseFragment + " does not have any arguments.");
            case 8:
                // Position 0 is where MediaAlbumAdapter puts its ad row when hasAdHeader is set,
                // so this rebinds that row and lets it render a newly loaded ad.
                RecyclerView.Adapter adapter = viewableMediaAlbumBaseFragment.photoAlbumAdapter;
                if (adapter != null) {
                    Log.d("MediaAlbumAdapter", String.valueOf("notify ad loaded."));
                    adapter.notifyItemChanged(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                    throw null;
                }
                break;
            case 9:
                // Same call as code 3; code 9 is the one wired into the dialog from case 0.
                viewableMediaAlbumBaseFragment.onPermissionDialogClosed();
                break;
            case 10:
                AlbumItemBinding albumItemBinding = viewableMediaAlbumBaseFragment.permissionRequestHelper;
                if (albumItemBinding != null) {
                    // The helper's fields hold the launcher and the permission string passed to
                    // it, and an unset launcher throws before anything is launched.
                    ActivityResultLauncher launcher = (ActivityResultLauncher) albumItemBinding.durationView;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                        throw null;
                    }
                    launcher.launch((String) albumItemBinding.image);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionRequestHelper");
                    throw null;
                }
            default:
                viewableMediaAlbumBaseFragment.getClass();
                Context context3 = viewableMediaAlbumBaseFragment.requireContext();
                String title3 = viewableMediaAlbumBaseFragment.getString(R.string.new_folder);
                Intrinsics.checkNotNullExpressionValue(title3, "getString(...)");
                String message3 = viewableMediaAlbumBaseFragment.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                final String okText3 = viewableMediaAlbumBaseFragment.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(okText3, "getString(...)");
                // ViewerObserver, built with code 2 and this fragment, is handed to the dialog as
                // its callback.
                final ViewerObserver viewerObserver = new ViewerObserver(viewableMediaAlbumBaseFragment, 2);
                new InputDialog(context3, title3, "", message3, okText3, viewerObserver).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
