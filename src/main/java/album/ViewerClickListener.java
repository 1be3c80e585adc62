/*
 * One click listener class serves many controls of the album screen. The int passed at
 * construction picks which branch of onClick runs, and every branch acts on the shared
 * ViewableMediaAlbumBaseFragment. Branches show dialogs built from the confirm-delete and
 * export-media strings, launch coroutines in the fragment's lifecycle scope for folder listing and
 * sharing, start picking or photo capture, navigate up, call animateFabIn or leave selection mode,
 * and any other type opens the floating button's menu with a container transform. Several branches
 * read the fragment's binding and photoAlbumAdapter, so they need the view to exist and the
 * adapter to be assigned.
 */
package album;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import app.vault.databinding.ViewableMediaAlbumBinding;
import app.dialog.VaultProgressAlertDialogFragment;
import app.dialog.PermissionDialog;
import master.app.photo.vault.database.Media;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;
import com.google.android.material.transition.MaterialContainerTransform;
import master.app.photo.vault.R;

public final class ViewerClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 to 9 each have their own case, and any other value, negatives
     * included, falls to the default branch that opens the floating menu.
     */
    public final int type;
    public final ViewableMediaAlbumBaseFragment fragment;

    /**
     * Different controls get instances with different type values; the default branch itself
     * creates another instance with type 8 for the menu overlay.
     */
    public ViewerClickListener(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, int i) {
        this.type = i;
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
                // getClass() is called only to dereference the field, so a null fragment fails
                // here with a NullPointerException before any work starts.
                viewableMediaAlbumBaseFragment.getClass();
                Context requireContext = viewableMediaAlbumBaseFragment.requireContext();
                String string = viewableMediaAlbumBaseFragment.getString(R.string.confirm_delete);
                // checkNotNullExpressionValue throws if getString returned null, so the dialog
                // never receives a null title or message.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = viewableMediaAlbumBaseFragment.getString(R.string.confirm_delete_message);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The dialog is shown straight away; the fragment wrapped in AlbumFragmentAction
                // with kind 5 is handed over as the dialog's action object, and the other literal
                // arguments are passed through as they are.
                new PermissionDialog(requireContext, string, string2, false, null, null, null, new AlbumFragmentAction(viewableMediaAlbumBaseFragment, 5), 120).show();
                return;
            case 1:
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment2 = this.fragment;
                viewableMediaAlbumBaseFragment2.getClass();
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed; onClick returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FolderListCoroutine(viewableMediaAlbumBaseFragment2, null));
                return;
            case 2:
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment3 = this.fragment;
                viewableMediaAlbumBaseFragment3.getClass();
                Context requireContext2 = viewableMediaAlbumBaseFragment3.requireContext();
                String string3 = viewableMediaAlbumBaseFragment3.getString(R.string.export_media);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = viewableMediaAlbumBaseFragment3.getString(R.string.export_media_message);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                // Same dialog pattern as case 0, but with the export strings, kind 4 for
                // AlbumFragmentAction and a different trailing int.
                new PermissionDialog(requireContext2, string3, string4, false, null, null, null, new AlbumFragmentAction(viewableMediaAlbumBaseFragment3, 4), 112).show();
                return;
            case 3:
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment4 = this.fragment;
                // photoAlbumAdapter is a late-initialised property: null here means it was never
                // assigned, and the read throws UninitializedPropertyAccessException instead of
                // carrying on with null.
                MediaAlbumAdapter photoAlbumAdapter = viewableMediaAlbumBaseFragment4.photoAlbumAdapter;
                if (photoAlbumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                    throw null;
                }
                // The selection count picks the path: 0 returns without doing anything, 1 shares a
                // single Media item, and 2 or more share the whole selection list.
                int size = photoAlbumAdapter.getSelectedMedia().size();
                if (size != 0) {
                    if (size == 1) {
                        MediaAlbumAdapter photoAlbumAdapter2 = viewableMediaAlbumBaseFragment4.photoAlbumAdapter;
                        if (photoAlbumAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                            throw null;
                        }
                        // first() would throw on an empty list, but the size has just been checked
                        // to be exactly 1.
                        Media media = (Media) CollectionsKt.first(photoAlbumAdapter2.getSelectedMedia());
                        String string5 = viewableMediaAlbumBaseFragment4.getString(R.string.preparing_share);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        String string6 = viewableMediaAlbumBaseFragment4.getString(R.string.please_wait);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                        VaultProgressAlertDialogFragment progressDialog = new VaultProgressAlertDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", string5);
                        bundle.putString("content", string6);
                        // Title and content reach the dialog through its arguments Bundle under
                        // the keys title and content.
                        progressDialog.setArguments(bundle);
                        // The dialog is shown on the parent fragment manager before the coroutine
                        // is launched, and that same instance is passed into ShareSingleCoroutine.
                        progressDialog.show(viewableMediaAlbumBaseFragment4.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareSingleCoroutine(media, progressDialog, viewableMediaAlbumBaseFragment4, null));
                    } else {
                        MediaAlbumAdapter photoAlbumAdapter3 = viewableMediaAlbumBaseFragment4.photoAlbumAdapter;
                        if (photoAlbumAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                            throw null;
                        }
                        // The list object returned by getSelectedMedia is passed on as it is; this
                        // method makes no copy of it.
                        ArrayList selectedMedia = photoAlbumAdapter3.getSelectedMedia();
                        String string7 = viewableMediaAlbumBaseFragment4.getString(R.string.preparing_share);
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                        String string8 = viewableMediaAlbumBaseFragment4.getString(R.string.please_wait);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        VaultProgressAlertDialogFragment progressDialog2 = new VaultProgressAlertDialogFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("title", string7);
                        bundle2.putString("content", string8);
                        progressDialog2.setArguments(bundle2);
                        progressDialog2.show(viewableMediaAlbumBaseFragment4.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                        // Argument order differs from ShareSingleCoroutine: dialog, fragment,
                        // continuation, then the media list last.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareMultipleCoroutine(progressDialog2, viewableMediaAlbumBaseFragment4, null, selectedMedia));
                    }
                    // Reached for any non-empty selection right after the share coroutine is
                    // launched, without waiting for it to finish; an empty selection returns below
                    // and stays in selection mode.
                    viewableMediaAlbumBaseFragment4.exitSelectionMode();
                    return;
                }
                return;
            case 4:
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment5 = this.fragment;
                // Starts picking media and then calls animateFabIn, the same call case 8 makes
                // when the menu overlay is tapped.
                viewableMediaAlbumBaseFragment5.pickMediaFromAlbum();
                viewableMediaAlbumBaseFragment5.animateFabIn();
                return;
            case 5:
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment6 = this.fragment;
                // Same as case 4, but starts photo capture before animateFabIn.
                viewableMediaAlbumBaseFragment6.takePhoto();
                viewableMediaAlbumBaseFragment6.animateFabIn();
                return;
            case 6:
                // Cases 6 and 7 behave the same: both navigate up one destination with the
                // fragment's NavController.
                this.fragment.findNavController().navigateUp();
                return;
            case 7:
                this.fragment.findNavController().navigateUp();
                return;
            case 8:
                // The default branch registers a type 8 listener on the menu overlay, so a tap on
                // the overlay around the opened menu lands here.
                this.fragment.animateFabIn();
                return;
            case 9:
                // Leaves selection mode without sharing; case 3 calls the same method after
                // launching a share.
                this.fragment.exitSelectionMode();
                return;
            default:
                // Video folders skip the menu entirely and go straight to pickMediaFromAlbum.
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment9 = this.fragment;
                Log.d("ViewableMediaAlbumBaseFragment", String.valueOf("folder category: " + viewableMediaAlbumBaseFragment9.getFolderArgs().folderCategory));
                // areEqual is null-safe, so a null folderCategory counts as not video and opens
                // the menu.
                if (Intrinsics.areEqual(viewableMediaAlbumBaseFragment9.getFolderArgs().folderCategory, "video")) {
                    viewableMediaAlbumBaseFragment9.pickMediaFromAlbum();
                    return;
                }
                // binding is null when the fragment has no view; each access asserts it, so
                // reaching this branch without a view throws a NullPointerException.
                ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding);
                viewableMediaAlbumBinding.menuOverlay.fadeIn();
                ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding2);
                // A fresh type 8 listener replaces any earlier overlay listener each time the menu
                // opens.
                viewableMediaAlbumBinding2.menuOverlay.setOnClickListener(new ViewerClickListener(viewableMediaAlbumBaseFragment9, 8));
                // Morphs the floating button into the expanded menu.
                MaterialContainerTransform transform = new MaterialContainerTransform();
                ViewableMediaAlbumBinding viewableMediaAlbumBinding3 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding3);
                transform.setStartView(viewableMediaAlbumBinding3.fab);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding4 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding4);
                transform.setEndView(viewableMediaAlbumBinding4.fabMenu.menuCard);
                // Scrim 0 is fully transparent, so nothing is dimmed behind the morph; it lasts
                // 350 ms on a fast-out-slow-in curve, the same timing as the viewer morph in
                // ViewerRevealAction.
                transform.setScrimColor(0);
                transform.setDuration(350L);
                transform.setInterpolator(new FastOutSlowInInterpolator());
                ViewableMediaAlbumBinding viewableMediaAlbumBinding5 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding5);
                // Only the menu card is targeted, so other changes inside rootLayout in this frame
                // are not animated by this transform.
                transform.addTarget(viewableMediaAlbumBinding5.fabMenu.menuCard);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding6 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding6);
                // Must run before the visibility changes below: the transition captures the
                // current state now and animates toward the state those changes produce.
                TransitionManager.beginDelayedTransition(viewableMediaAlbumBinding6.rootLayout, transform);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding7 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding7);
                // INVISIBLE, not GONE, so the fab keeps its layout space while hidden.
                viewableMediaAlbumBinding7.fab.setVisibility(View.INVISIBLE);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding8 = viewableMediaAlbumBaseFragment9.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding8);
                viewableMediaAlbumBinding8.fabMenu.menuCard.setVisibility(View.VISIBLE);
                return;
        }
    }
}
