/*
 * Lists the videos of one folder and routes the actions of the shared album base class to video
 * screens. Picker mode is 1 and taking a photo does nothing. The toolbar setup hook navigates to
 * the folder settings with the folder id. The media hook stores the image's transition name, packs
 * the media and that name into a bundle and opens the player with the image as shared element.
 * That stored name is what hasSharedElementTransition reports. Navigation failures in both hooks
 * are swallowed.
 */
package master.app.photo.vault.modules.video;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import app.vault.support.VaultUtils;

import app.vault.databinding.AlbumItemBinding;

import sync.VaultChanges;

import kotlin.Pair;

import album.ViewableMediaAlbumBaseFragment;

import app.picker.PickerRouterHelper;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;

import java.io.Serializable;

import master.app.photo.vault.database.Media;

import album.MediaAlbumViewHolder;
import master.app.photo.vault.R;

public final class VideoListFragment extends ViewableMediaAlbumBaseFragment {
    /**
     * Null until onMediaItemBound reads a transition name; nothing in this class resets it.
     */
    public String selectedTransitionName;

    @Override // album.ViewableMediaAlbumBaseFragment
    public final int getMediaPickMode() {
        return 1;
    }

    @Override // album.ViewableMediaAlbumBaseFragment
    public final void takePhoto() {
    }

    @Override
    public final void pickMediaFromAlbum() {
        // Set up in the base class; if it is unset, the Kotlin helper throws before the trailing
        // throw.
        PickerRouterHelper pickerRouterHelper = mediaPickerHelper;
        if (pickerRouterHelper != null) {
            pickerRouterHelper.navigateToPicker();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pickerRouterHelper");
            throw null;
        }
    }

    @Override
    public final void navigateToPickerMenu(Bundle bundle) {
        VaultUtils.findNavController(this).navigate(R.id.action_videoListFragment_to_mainMenuFragment, bundle, null);
    }

    @Override // album.ViewableMediaAlbumBaseFragment
    public final void setupToolbar() {
        try {
            String folderId = getFolderArgs().folderId;
            // A null folder id throws here, and the catch below swallows it, so no navigation
            // happens.
            Intrinsics.checkNotNullParameter(folderId, "folderId");
            NavController navController = VaultUtils.findNavController(this);
            Bundle bundle = new Bundle();
            bundle.putString("folderId", folderId);
            navController.navigate(R.id.action_videoListFragment_to_videoFolderSettingFragment, bundle, null);
        } catch (Exception unused) {
        }
    }

    @Override // album.ViewableMediaAlbumBaseFragment
    public final void onMediaItemBound(MediaAlbumViewHolder viewHolder, Media media) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        AlbumItemBinding binding = viewHolder.binding;
        Intrinsics.checkNotNullParameter(media, "media");
        try {
            // The name is stored before the null check, so a null name leaves the field null, the
            // check throws and the catch skips navigation.
            String transitionName = ((ImageView) binding.imageView).getTransitionName();
            this.selectedTransitionName = transitionName;
            Intrinsics.checkNotNull(transitionName);
            ImageView imageView = (ImageView) binding.imageView;
            FragmentNavigator.Extras navigatorExtrasOf = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair(imageView, imageView.getTransitionName()));
            NavController navController = VaultUtils.findNavController(this);
            Bundle bundle = new Bundle();
            // The check runs against the Media class, so the branch taken is the same for every
            // item; if Media implements neither interface, the exception is caught below.
            if (Parcelable.class.isAssignableFrom(Media.class)) {
                bundle.putParcelable("videoMedia", media);
            } else {
                if (!Serializable.class.isAssignableFrom(Media.class)) {
                    throw new UnsupportedOperationException(Media.class.getName()
                            .concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("videoMedia", (Serializable) (Object) media);
            }
            // The player sets this name on its preview image, so the shared element in both
            // fragments carries the same name.
            bundle.putString("transitionName", transitionName);
            navController.navigate(R.id.action_videoListFragment_to_videoPlayerFragment, bundle, null, navigatorExtrasOf);
        } catch (Exception unused) {
        }
    }

    @Override // album.ViewableMediaAlbumBaseFragment
    public final boolean hasSharedElementTransition() {
        // True once a transition name has been stored, even if the navigation that followed
        // failed.
        return this.selectedTransitionName != null;
    }
}
