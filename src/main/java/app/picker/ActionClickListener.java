/*
 * Handles clicks on the media picker screen's buttons, choosing what to do from the action code
 * given to the constructor. Code 0 shows a progress dialog titled for photos or videos, then
 * launches LocalImportCoroutine in the fragment's lifecycle scope with the photoId argument and
 * that dialog. Every other code navigates up.
 */
package app.picker;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

import kotlin.jvm.internal.Intrinsics;
import app.vault.support.VaultUtils;
import app.dialog.VaultProgressAlertDialogFragment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MediaPickerFragment fragment;

    public ActionClickListener(MediaPickerFragment mediaPickerFragment, int i) {
        this.action = i;
        this.fragment = mediaPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // One class serves several buttons: only 0 imports, and any other value, such as 1, just
        // goes back.
        switch (this.action) {
            case 0:
                MediaPickerFragment mediaPickerFragment = this.fragment;
                // Only the first entry of data decides between the photo and the video wording, so
                // a mixed selection is titled after its first item, and an empty data array throws
                // here.
                String title = mediaPickerFragment.getString(!mediaPickerFragment.getArgs().data[0].isVideo() ? R.string.import_photos : R.string.import_videos);
                Intrinsics.checkNotNull(title);
                String message = mediaPickerFragment.getString(R.string.please_wait);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                VaultProgressAlertDialogFragment dialogFragment = new VaultProgressAlertDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", message);
                dialogFragment.setArguments(bundle);
                // The dialog is on screen before the coroutine starts, and the same instance is
                // handed to the coroutine instead of being kept here.
                dialogFragment.show(mediaPickerFragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                MediaPickerFragmentArgs mediaPickerFragmentArgs = mediaPickerFragment.getArgs();
                // Because it runs in the fragment's lifecycleScope, the import is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaPickerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocalImportCoroutine(mediaPickerFragment, mediaPickerFragmentArgs.photoId, dialogFragment, null));
                return;
            default:
                VaultUtils.getNavController(this.fragment).navigateUp();
                return;
        }
    }
}
