/*
 * Zero-argument callbacks for the media picker, where each instance runs the one branch chosen by
 * its action code. Codes 0 and 3 drive the permission request, and 3 shows a dialog whose
 * callbacks are further instances with codes 7 and 0. Code 4 shows a denial dialog whose callback
 * is code 6. Codes 2 and 5 remove the selected originals from the device's media store, and the
 * remaining codes navigate back.
 */
package app.picker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util.AppLog;

import java.util.ArrayList;

import master.app.photo.vault.modules.media.picker.LocalMediaData;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.vault.support.VaultUtils;
import vault.screen.VaultSettings;
import kotlin.jvm.internal.Intrinsics;
import app.vault.databinding.AlbumItemBinding;
import app.dialog.PermissionDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import master.app.photo.vault.R;


public final class MediaPickerAction implements Function0 {
    public final int action;
    public final MediaPickerFragment fragment;

    public MediaPickerAction(MediaPickerFragment mediaPickerFragment, int i) {
        this.action = i;
        this.fragment = mediaPickerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // permissionRequester may be null; the action then does nothing but still returns
                // Unit.
                AlbumItemBinding albumItemBinding = this.fragment.permissionRequester;
                if (albumItemBinding != null) {
                    ActivityResultLauncher launcher = (ActivityResultLauncher) albumItemBinding.requestPermissionLauncher;
                    // The launcher must be registered before this runs, otherwise this throws
                    // instead of launching.
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                        throw null;
                    }
                    // The permission that is requested is the string stored on the requester.
                    launcher.launch((String) albumItemBinding.permission);
                }
                return Unit.INSTANCE;
            case 1:
                // With inclusive set to true, mainMenuFragment itself is also removed from the
                // back stack.
                VaultUtils.getNavController(this.fragment).popBackStack(R.id.mainMenuFragment, true);
                return Unit.INSTANCE;
            case 2:
                int i = Build.VERSION.SDK_INT;
                MediaPickerFragment mediaPickerFragment = this.fragment;
                // MediaStore.createDeleteRequest exists only from API 30, so older devices only
                // get a storage permission request here.
                if (i < 30) {
                    AlbumItemBinding albumItemBinding2 = mediaPickerFragment.permissionRequester;
                    if (albumItemBinding2 != null) {
                        albumItemBinding2.requestStoragePermission();
                    }
                } else {
                    mediaPickerFragment.getClass();
                    // Every selected item becomes its media URI, and all of them go into one
                    // request, so the user confirms once for the whole selection.
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    ArrayList<LocalMediaData> selected = (ArrayList<LocalMediaData>) mediaPickerFragment.getAdapter().getSelectedMediaList();
                    for (LocalMediaData localMediaData : selected) {
                        arrayList.add(VaultUtils.getMediaUri(localMediaData));
                    }
                    Context context = VaultSettings.appContext;
                    Intrinsics.checkNotNull(context);
                    // The returned PendingIntent opens the system prompt that asks the user to
                    // confirm deleting these URIs.
                    PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(context.getContentResolver(), arrayList);
                    Intrinsics.checkNotNullExpressionValue(createDeleteRequest, "createDeleteRequest(...)");
                    ActivityResultLauncher resultLauncher = mediaPickerFragment.mediaPickerLauncher;
                    // If mediaPickerLauncher is null, the request is built but never shown.
                    if (resultLauncher != null) {
                        IntentSender intentSender = createDeleteRequest.getIntentSender();
                        Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                        resultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                    }
                }
                return Unit.INSTANCE;
            case 3:
                MediaPickerFragment mediaPickerFragment2 = this.fragment;
                mediaPickerFragment2.getClass();
                Context context3 = mediaPickerFragment2.requireContext();
                String title = mediaPickerFragment2.getString(R.string.permission_needed);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = mediaPickerFragment2.getString(R.string.request_permission_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String positiveBtnTitle = mediaPickerFragment2.getString(R.string.not_now);
                String negativeBtnTitle = mediaPickerFragment2.getString(R.string.grant_access_button);
                Intrinsics.checkNotNullExpressionValue(negativeBtnTitle, "getString(...)");
                // Code 7 navigates up and code 0 launches the permission request; the dialog
                // receives both as its two callbacks.
                MediaPickerAction mediaPickerAction = new MediaPickerAction(mediaPickerFragment2, 7);
                MediaPickerAction mediaPickerAction2 = new MediaPickerAction(mediaPickerFragment2, 0);
                PermissionDialog openGalleryActivity = new PermissionDialog(context3, title, message, false, positiveBtnTitle, negativeBtnTitle, mediaPickerAction, mediaPickerAction2);
                openGalleryActivity.show();
                return Unit.INSTANCE;
            case 4:
                MediaPickerFragment mediaPickerFragment3 = this.fragment;
                Context context4 = mediaPickerFragment3.requireContext();
                String title2 = mediaPickerFragment3.getString(R.string.grant_access);
                Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                String message2 = mediaPickerFragment3.getString(R.string.request_permission_denied);
                Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                String positiveBtnTitle2 = mediaPickerFragment3.getString(R.string.sure);
                Intrinsics.checkNotNullExpressionValue(positiveBtnTitle2, "getString(...)");
                MediaPickerAction mediaPickerAction3 = new MediaPickerAction(mediaPickerFragment3, 6);
                // Only the final callback slot gets an action, code 6, which navigates up; the
                // other callback slot is null.
                new PermissionDialog(context4, title2, message2, true, null, positiveBtnTitle2, null, mediaPickerAction3, 64).show();
                return Unit.INSTANCE;
            case 5:
                MediaPickerFragment mediaPickerFragment4 = this.fragment;
                // Code 5 deletes each selected item directly through the content resolver, one
                // call per item, logging its id and URI first.
                ArrayList<LocalMediaData> selected2 = (ArrayList<LocalMediaData>) mediaPickerFragment4.getAdapter().getSelectedMediaList();
                for (LocalMediaData localMediaData2 : selected2) {
                    StringBuilder sb = new StringBuilder("[deleteLocalMedia] ");
                    sb.append(localMediaData2.getId());
                    sb.append(" ");
                    sb.append(VaultUtils.getMediaUri(localMediaData2));
                    AppLog.d(sb.toString(), "MediaPickerFragment");
                    Context context2 = VaultSettings.appContext;
                    Intrinsics.checkNotNull(context2);
                    // The row count that delete returns is not checked, so one item that fails
                    // does not stop the loop.
                    context2.getContentResolver().delete(VaultUtils.getMediaUri(localMediaData2), null, null);
                }
                // After all the deletes, the back stack is popped past mainMenuFragment, as code 1
                // does.
                VaultUtils.getNavController(mediaPickerFragment4).popBackStack(R.id.mainMenuFragment, true);
                return Unit.INSTANCE;
            case 6:
                // Codes 6 and 7 and any unknown value all just navigate up.
                VaultUtils.getNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                VaultUtils.getNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
