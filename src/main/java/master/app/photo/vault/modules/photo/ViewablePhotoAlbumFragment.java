/*
 * Photo variant of the album screen that the photo folder list opens. It supplies pick mode 0,
 * turns off the shared-element transition, and routes the picker menu, folder settings and picker
 * to photo destinations. Camera capture follows the folder screen: a cache file is exposed through
 * a FileProvider URI kept in cameraUri and launched through takeCameraResultLauncher, which
 * onCreate registers.
 */
package master.app.photo.vault.modules.photo;

import androidx.navigation.NavController;

import callbacks.DisplayConsumer;

import album.ViewableMediaAlbumBaseFragment;

import app.picker.PickerRouterHelper;
import app.vault.support.VaultUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;

import vault.screen.VaultSettings;
import master.app.photo.vault.R;

public final class ViewablePhotoAlbumFragment extends ViewableMediaAlbumBaseFragment {
    public ActivityResultLauncher takeCameraResultLauncher;
    public Uri cameraUri;

    @Override
    public final int getMediaPickMode() {
        return 0;
    }

    @Override
    public final void navigateToPickerMenu(Bundle bundle) {
        NavController navController = VaultUtils.findNavController(this);
        navController.navigate(R.id.action_viewablePhotoAlbumFragment_to_mainMenuFragment, bundle, null);
    }

    @Override
    public final void setupToolbar() {
        // Navigates to the folder settings screen and passes the album's folder id under the key
        // folderId.
        try {
            String folderId = getFolderArgs().folderId;
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            NavController navController = VaultUtils.findNavController(this);
            navController.getClass();
            Bundle bundle = new Bundle();
            bundle.putString("folderId", folderId);
            navController.navigate(R.id.action_viewablePhotoAlbumFragment_to_folderSettingFragment, bundle, null);
        } catch (Exception e) {
        }
    }

    @Override
    public final void pickMediaFromAlbum() {
        // Opens the picker through mediaPickerHelper. If that field is null, this throws Kotlin's
        // uninitialized-property exception instead.
        PickerRouterHelper pickerRouterHelper = this.mediaPickerHelper;
        if (pickerRouterHelper != null) {
            pickerRouterHelper.navigateToPicker();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pickerRouterHelper");
            throw null;
        }
    }

    @Override
    public final boolean hasSharedElementTransition() {
        return false;
    }

    @Override
    public final void takePhoto() {
        Context context = VaultSettings.appContext;
        Intrinsics.checkNotNull(context);
        // Same capture path as in the folder screen: a new JPEG under the camera folder in the
        // external cache, exposed through the package's .fileprovider authority.
        File file = new File(context.getExternalCacheDir(), "camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(file, VaultUtils.createJpegFileName());
        Context uriContext = VaultSettings.appContext;
        Intrinsics.checkNotNull(uriContext);
        Context packageContext = VaultSettings.appContext;
        Intrinsics.checkNotNull(packageContext);
        StringBuilder sb = new StringBuilder();
        sb.append(packageContext.getPackageName());
        sb.append(".fileprovider");
        Uri uri = FileProvider.getUriForFile(uriContext, sb.toString(), imageFile);
        // Kept so the URI of the latest capture target stays available after the launch.
        cameraUri = uri;
        ActivityResultLauncher launcher = takeCameraResultLauncher;
        if (launcher != null) {
            launcher.launch(uri);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takeCameraResultLauncher");
            throw null;
        }
    }

    public final void registerTakeCameraResultLauncher() {
        // The TakePicture result goes to a DisplayConsumer built with this fragment. Registration
        // has to happen before the fragment starts, hence the call from onCreate.
        takeCameraResultLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new DisplayConsumer(11, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerTakeCameraResultLauncher();
    }

}
