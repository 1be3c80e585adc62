/*
 * Turns a bound receiver into one of three no-argument actions chosen by variant. The album and
 * folder branches build a Bundle under key "data" with the receiver's folder and pick mode and
 * open the picker. The remaining branches forward a back press.
 */
package album;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import kotlin.Unit;
import app.media.folder.MediaBaseFolderFragment;
import app.picker.MediaPickerArguments;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * Function reference that reopens the media picker of an album or folder fragment,
 * or forwards a back press.
 */
public final class PickerOpenAction extends FunctionReference implements Function0 {
    /**
     * variant 0 expects an album fragment, 1 a folder fragment, and any other value a back-press
     * dispatcher. A receiver of the wrong type fails the cast.
     */
    public final int variant;

    public PickerOpenAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // The folder comes from the fragment's folder arguments, and navigation goes through
            // its picker-menu route.
            case 0:
                {
                    ViewableMediaAlbumBaseFragment albumFragment = (ViewableMediaAlbumBaseFragment) this.receiver;
                    // getClass() throws NullPointerException on a null receiver, before any Bundle
                    // is built.
                    albumFragment.getClass();
                    Bundle pickerArgs = new Bundle();
                    // Both trailing flags are false here. The boolean-taking handlers pass true
                    // and the picked flag instead.
                    pickerArgs.putParcelable("data", new MediaPickerArguments(albumFragment.getFolderArgs().folder, albumFragment.getMediaPickMode(), false, false));
                    albumFragment.navigateToPickerMenu(pickerArgs);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // This cast throws ClassCastException if the receiver is anything other than a
                    // MediaBaseFolderFragment.
                    MediaBaseFolderFragment folderFragment = (MediaBaseFolderFragment) this.receiver;
                    folderFragment.getClass();
                    Bundle pickerArgs = new Bundle();
                    pickerArgs.putParcelable("data", new MediaPickerArguments(folderFragment.getFolder(), folderFragment.getPickerMode(), false, false));
                    // onBeforePick always runs before the picker opens with this Bundle.
                    folderFragment.onBeforePick();
                    folderFragment.openPicker(pickerArgs);
                    return Unit.INSTANCE;
                }
            // Case 2 and every other value do the same thing; for example, variant 2 and variant 7
            // both press back on the dispatcher.
            case 2:
                ((OnBackPressedDispatcher) this.receiver).onBackPressed();
                return Unit.INSTANCE;
            default:
                ((OnBackPressedDispatcher) this.receiver).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
