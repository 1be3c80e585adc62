/*
 * Shows the video folders in a grid and wires the shared folder base class to video: it supplies
 * the adapter, the type string, the folder key, the title, picker mode 1 and the navigation
 * actions. A folder tap reads the tapped entry from the adapter and opens the video list. An empty
 * folder opens without a shared element and clears the recorded return target. A folder with
 * videos records the tapped image's transition name and position, passes the item count and cover
 * thumbnails, and animates that image into the list. The bottom navigation is hidden after either
 * branch.
 */
package master.app.photo.vault.modules.video;

import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import app.vault.support.VaultUtils;

import app.db.task.MediaAdManager;

import app.vault.databinding.AbstractPhotoBinding;

import sync.VaultChanges;

import kotlin.Pair;

import album.ViewableMediaAlbumArguments;

import app.media.folder.MediaBaseFolderFragment;
import app.media.folder.MediaGridAdapter;

import app.picker.PickerRouterHelper;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import master.app.photo.vault.database.Media;

import app.db.task.FolderWithMedia;
import master.app.photo.vault.R;

public final class VideoFolderFragment extends MediaBaseFolderFragment {
    @Override // app.media.folder.MediaBaseFolderFragment
    public final MediaGridAdapter createMediaFolderAdapter(MediaAdManager mediaAdManager, boolean z) {
        Intrinsics.checkNotNullParameter(mediaAdManager, "adImpressionManager");
        // The ad manager and the flag are passed to the grid adapter unchanged.
        return new MediaGridAdapter(mediaAdManager, z);
    }

    @Override // app.media.folder.MediaBaseFolderFragment
    public final String getMediaType() {
        // This is the same type string that onFolderClick puts into the album arguments.
        return "video";
    }

    @Override // app.media.folder.MediaBaseFolderFragment
    public final String getFolderKey() {
        return "default_video_folder";
    }

    @Override // app.media.folder.MediaBaseFolderFragment
    public final String getTitle() {
        String string = getString(R.string.menu_video);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void navigateToPickerMenu(Bundle bundle) {
        // The caller's bundle is passed through as is, with no navigation options.
        VaultUtils.findNavController(this).navigate(R.id.action_videoFragment_to_mainMenuFragment, bundle, null);
    }

    @Override
    public final void onFolderClick(int position, AbstractPhotoBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // position indexes the adapter's current items; the entry is cast to FolderWithMedia, so
        // the list must hold only that type.
        Object obj = getMediaFolderAdapter().items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        FolderWithMedia folderWithMedia = (FolderWithMedia) obj;
        // Emptiness is judged by active media only, so a folder whose items are all inactive takes
        // the short path below.
        boolean isEmpty = folderWithMedia.getActiveMedia().isEmpty();
        app.db.task.Folder folder = folderWithMedia.folder;
        if (isEmpty) {
            Bundle bundle = new Bundle();
            // The short argument form carries only the id, the type and the name, with no count or
            // cover.
            bundle.putParcelable("data", new ViewableMediaAlbumArguments(folder.folderId, "video", folder.folderName));
            VaultUtils.findNavController(this).navigate(R.id.action_videoFragment_to_videoListFragment, bundle, null);
            // Clearing the name and setting the index to -1 leaves no item for a return transition
            // to target.
            this.currentBackTransitionName = null;
            this.currentBackIndex = -1;
        } else {
            View imageView = binding.imageView;
            // Recorded before navigating so that coming back can animate into this same grid item.
            this.currentBackTransitionName = imageView.getTransitionName();
            this.currentBackIndex = position;
            String transitionName = imageView.getTransitionName();
            // Pairs the tapped image with its transition name, making it the shared element of the
            // navigation.
            FragmentNavigator.Extras navigatorExtrasOf = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair(imageView, transitionName));
            Bundle bundle2 = new Bundle();
            String str = null;

            List<Media> active = folderWithMedia.getActiveMedia();
            String id = folder.folderId;
            String transitionName2 = imageView.getTransitionName();

            // getCoverMedia is read three times; a null cover leaves all three thumbnail values
            // null.
            Media coverMedia = folderWithMedia.getCoverMedia();
            String uri = coverMedia != null ? coverMedia.getThumbnailPath() : null;

            Media coverMedia2 = folderWithMedia.getCoverMedia();
            String path1 = coverMedia2 != null ? coverMedia2.getThumbnailPath() : null;

            Media coverMedia3 = folderWithMedia.getCoverMedia();
            if (coverMedia3 != null) {
                str = coverMedia3.getThumbnailRemoteURL();
            }
            // The count is the number of active items, for example 3 when three videos are active.
            bundle2.putParcelable("data", new ViewableMediaAlbumArguments(id, "video", folder.folderName, active.size(), transitionName2, uri, path1, str));

            VaultUtils.findNavController(this).navigate(R.id.action_videoFragment_to_videoListFragment, bundle2, null, navigatorExtrasOf);
        }
        // Runs after either navigation branch.
        hideBottomNav();
    }

    @Override
    public final void pickMediaFromAlbum() {
        // The helper lives in the base class; if it was never set, the Kotlin helper throws and
        // the trailing throw is never reached.
        PickerRouterHelper mediaPickerWrapper = mediaPicker;
        if (mediaPickerWrapper != null) {
            // Asks for media permissions first, whereas the video list goes straight to the
            // picker.
            mediaPickerWrapper.checkMediaPermissions();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pickerRouterHelper");
            throw null;
        }
    }

    @Override
    public final int getPickerMode() {
        // Same value as the video list's pick mode.
        return 1;
    }
}
