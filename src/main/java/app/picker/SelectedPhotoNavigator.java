/*
 * Two-argument callback that opens the media picker screen for a chosen set of local media. The
 * Integer first argument is unboxed and ignored. The second argument, the item array, is bundled
 * as data with the bucket fragment's photoId argument and passed to the navigation action.
 */
package app.picker;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;
import app.vault.support.VaultUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import master.app.photo.vault.modules.media.picker.LocalMediaData;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;
import master.app.photo.vault.R;

public final class SelectedPhotoNavigator implements Function2 {
    public final MediaPickerBucketFragment fragment;

    public SelectedPhotoNavigator(MediaPickerBucketFragment mediaPickerBucketFragment) {
        this.fragment = mediaPickerBucketFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        LocalMediaData[] dataArr = (LocalMediaData[]) obj2;
        Intrinsics.checkNotNullParameter(dataArr, "photoList");
        // Any exception from reading the arguments or navigating is caught and ignored, for
        // example an action that is not valid from the current destination; the click then simply
        // has no effect.
        try {
            String photoId = ((MediaPickerArguments) this.fragment.argsLazy.getValue()).photoId;
            Intrinsics.checkNotNullParameter(photoId, "photoId");
            NavController navController = VaultUtils.getNavController(this.fragment);
            Bundle bundle = new Bundle();
            // The keys data and photoId are the names the destination must read its arguments by.
            bundle.putParcelableArray("data", (Parcelable[]) dataArr);
            bundle.putString("photoId", photoId);
            navController.navigate(R.id.action_mainMenuFragment_to_mediaPickerFragment, bundle, null);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
