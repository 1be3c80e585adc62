/*
 * Photo variant of the media folder screen: it fixes the media type, folder key and title for its
 * base fragment and handles the photo-specific actions. Tapping a folder opens the album screen,
 * with a shared-element transition from the tapped thumbnail when the folder has active media.
 * Taking a photo creates a cache file, exposes it through a FileProvider URI kept in cameraUri and
 * starts the camera launcher, which onCreate must register first. A picked image in pickedUri is
 * imported by a lifecycle-scoped PhotoImportTask behind a progress dialog after a successful
 * activity result.
 */
package master.app.photo.vault.modules.photo;

import callbacks.DisplayConsumer;

import app.dialog.VaultProgressAlertDialogFragment;

import importer.PhotoImportTask;

import app.db.task.Folder;
import app.db.task.FolderWithMedia;
import app.db.task.MediaAdManager;
import app.media.folder.MediaBaseFolderFragment;
import app.media.folder.MediaGridAdapter;
import app.picker.PickerRouterHelper;
import app.vault.databinding.AbstractPhotoBinding;
import app.vault.support.VaultUtils;

import album.ViewableMediaAlbumArguments;

import androidx.activity.result.contract.ActivityResultContracts;

import vault.screen.VaultSettings;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import kotlinx.coroutines.BuildersKt;

import java.io.File;

import master.app.photo.vault.database.Media;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

public final class PhotoFolderFragment extends MediaBaseFolderFragment {
    /**
     * Registered in onCreate; takePhoto throws if it is still unset.
     */
    public ActivityResultLauncher takeCameraResultLauncher;
    /**
     * Holds the FileProvider URI handed to the most recent camera launch.
     */
    public Uri cameraUri;
    /**
     * Read by uploadPickedMedia, which does nothing while this is null.
     */
    public Uri pickedUri;

    /**
     * onFolderClick passes the same literal "photo" as the album's media type, so the two must
     * change together.
     */
    @Override
    public final String getMediaType() {
        return "photo";
    }

    @Override
    public final String getFolderKey() {
        return "default_photo_folder";
    }

    @Override
    public final String getTitle() {
        String title = getString(R.string.menu_photo);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void navigateToPickerMenu(Bundle bundle) {
        NavController navController = VaultUtils.findNavController(this);
        navController.navigate(R.id.action_mediaFragment_to_mainMenuFragment, bundle, null);
    }

    @Override
    public final void onFolderClick(int position, AbstractPhotoBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        View imageView = binding.imageView;
        try {
            Object item = getMediaFolderAdapter().items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            FolderWithMedia folderWithMedia = (FolderWithMedia) item;
            Folder folder = folderWithMedia.folder;
            // A folder with no active media opens the album with only its id, type and name and no
            // shared element. It also resets currentBackTransitionName to null and
            // currentBackIndex to -1, the state kept for the way back.
            if (folderWithMedia.getActiveMedia().isEmpty()) {
                Bundle bundle = new Bundle();
                String folderId = folder.folderId;
                String folderName = folder.folderName;
                String mediaType = "photo";
                ViewableMediaAlbumArguments data = new ViewableMediaAlbumArguments(folderId, mediaType, folderName);
                bundle.putParcelable("data", data);
                NavController navController = VaultUtils.findNavController(this);
                navController.navigate(R.id.action_mediaFragment_to_viewablePhotoAlbumFragment, bundle, null);
                currentBackTransitionName = null;
                currentBackIndex = -1;
            } else {
                // Records the thumbnail's transition name and adapter position before navigating.
                // The same name goes to the album as coverMediaTransName, so both ends of the
                // shared-element transition match.
                String transitionName = imageView.getTransitionName();
                currentBackTransitionName = transitionName;
                currentBackIndex = position;
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>(imageView, transitionName);
                FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pairs);
                Bundle bundle = new Bundle();
                String folderId = folder.folderId;
                String folderName = folder.folderName;
                String mediaType = "photo";
                // For example, a folder with 4 active media passes size 4. Each cover path is null
                // when getCoverMedia returns null, so the album must cope with a missing cover.
                int size = folderWithMedia.getActiveMedia().size();
                String coverMediaTransName = imageView.getTransitionName();
                Media coverMedia = folderWithMedia.getCoverMedia();
                String localPath = coverMedia != null ? coverMedia.getLocalPath() : null;
                Media thumbnailCover = folderWithMedia.getCoverMedia();
                String thumbnailPath = thumbnailCover != null ? thumbnailCover.getThumbnailPath() : null;
                Media remoteCover = folderWithMedia.getCoverMedia();
                String thumbnailRemoteUrl = remoteCover != null ? remoteCover.getThumbnailRemoteURL() : null;
                ViewableMediaAlbumArguments data = new ViewableMediaAlbumArguments(folderId, mediaType, folderName, size, coverMediaTransName, localPath, thumbnailPath, thumbnailRemoteUrl);
                bundle.putParcelable("data", data);

                NavController navController = VaultUtils.findNavController(this);

                navController.navigate(R.id.action_mediaFragment_to_viewablePhotoAlbumFragment, bundle, null, extras);
            }
            // Hidden only once the album opened.
            hideBottomNav();
        } catch (Exception e) {
        }
    }


    @Override
    public final void pickMediaFromAlbum() {
        Log.d("PhotoFolderFragment", "pickMediaFromAlbum");
        // If mediaPicker is null this throws Kotlin's uninitialized-property exception, and the
        // method never returns normally.
        PickerRouterHelper pickerRouterHelper = this.mediaPicker;
        if (pickerRouterHelper != null) {
            pickerRouterHelper.checkMediaPermissions();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pickerRouterHelper");
            throw null;
        }
    }

    @Override
    public final int getPickerMode() {
        return 0;
    }

    @Override
    public final MediaGridAdapter createMediaFolderAdapter(MediaAdManager adImpressionManager, boolean showAds) {
        Intrinsics.checkNotNullParameter(adImpressionManager, "adImpressionManager");
        return new MediaGridAdapter(adImpressionManager, showAds);
    }

    @Override
    public final void takePhoto() {
        Context context = VaultSettings.appContext;
        Intrinsics.checkNotNull(context);
        // Captures go under a camera folder in the external cache directory, which is created on
        // first use; the file name comes from VaultUtils.createJpegFileName.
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
        // The authority is the package name plus .fileprovider. It must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(uriContext, sb.toString(), imageFile);
        this.cameraUri = uri;
        ActivityResultLauncher launcher = this.takeCameraResultLauncher;
        if (launcher != null) {
            // The TakePicture contract writes the image to this URI, which is why cameraUri is
            // assigned before the launch.
            launcher.launch(uri);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takeCameraResultLauncher");
            throw null;
        }
    }

    public final void uploadPickedMedia() {
        Uri currentMediaUri = this.pickedUri;
        // Acts only when an image has been picked.
        if (currentMediaUri != null) {
            String title = getString(R.string.import_photos);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String content = getString(R.string.please_wait);
            Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
            final VaultProgressAlertDialogFragment dialog = new VaultProgressAlertDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            dialog.setArguments(bundle);
            // The dialog is shown before the task starts and is passed into it. Running in the
            // lifecycle scope cancels the import once the fragment's lifecycle is destroyed.
            dialog.show(getParentFragmentManager(), "VaultProgressAlertDialogFragment");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoImportTask(currentMediaUri, dialog, null));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; only a successful result for request 1200 starts the import.
        if (resultCode == -1) {
            if (requestCode == 1200) {
                uploadPickedMedia();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if ("photo".equals("photo")) {
            // registerForActivityResult must be called while the fragment is being created, before
            // it starts, which is why this runs in onCreate rather than in takePhoto.
            this.takeCameraResultLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new DisplayConsumer(10, this));
        }
    }

}
