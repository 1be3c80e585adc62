/*
 * Handles picker-related callbacks, with the variant choosing both the action and the receiver
 * type. Variants 0 and 2 build MediaPickerArguments from the current folder, pick mode and the
 * passed flag, then open the picker from the album or folder fragment. Variants 1 and 3 log the
 * picked list. When that list is non-empty, they show a progress dialog titled for photos or
 * videos and start an import coroutine in the fragment's lifecycle scope. Any other variant sets
 * the picker's selected-count label from a set of selected items.
 */
package album;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import app.media.folder.ImportPicturesTask;
import app.media.folder.MediaBaseFolderFragment;
import app.picker.MediaPickerArguments;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.VaultProgressAlertDialogFragment;
import viewbinding.MediaPickerBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;
import android.view.View;

/**
 * Function reference handling picker results: reopening the picker, importing the picked
 * items, or updating the selected-count label.
 */
public final class PickResultHandler extends FunctionReference implements Function1 {
    /**
     * Selects the case in invoke and thereby the argument type: 0 and 2 take a Boolean, 1 and 3 a
     * List, any other value a Set.
     */
    public final int variant;

    /**
     * The receiver must fit the variant: ViewableMediaAlbumBaseFragment for 0 and 1,
     * MediaBaseFolderFragment for 2 and 3, MediaPickerFragment otherwise. A mismatch fails at the
     * cast in invoke.
     */
    public PickResultHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    /**
     * Handles the result passed in by the picker.
     * @param p0 A boolean, a list of picked items or a set of selected items, depending on the variant.
     * @return [Unit.INSTANCE].
     */
    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                {
                    // Unboxing throws NullPointerException on a null p0, so callers must pass a
                    // real Boolean.
                    boolean isExcluded = (Boolean) p0;
                    ViewableMediaAlbumBaseFragment fragment = (ViewableMediaAlbumBaseFragment) receiver;
                    // getClass() acts as a null check: it throws NullPointerException when the
                    // receiver is null.
                    fragment.getClass();

                    Bundle arguments = new Bundle();
                    // The arguments go under the key "data"; the third constructor argument is
                    // true in both picker-opening variants, and the fourth carries the passed
                    // flag.
                    arguments.putParcelable("data", new MediaPickerArguments(fragment.getFolderArgs().folder, fragment.getMediaPickMode(), true, isExcluded));
                    fragment.navigateToPickerMenu(arguments);
                    return unit;
                }
            case 1:
                {
                    List folderPicked = (List) p0;
                    Intrinsics.checkNotNullParameter(folderPicked, "p0");
                    ViewableMediaAlbumBaseFragment fragment = (ViewableMediaAlbumBaseFragment) receiver;
                    fragment.getClass();

                    String tag = "ViewableMediaAlbumBaseFragment";
                    // joinToString with limit -1 joins every element, one per line, so the whole
                    // picked list is logged however long it is.
                    Log.d(tag, String.valueOf("onSystemPhotoPicked ".concat(CollectionsKt.joinToString((Iterable) folderPicked, "\n", "", "", -1, "...", null))));
                    // An empty list returns Unit with no dialog and no import.
                    if (!folderPicked.isEmpty()) {
                        String title;
                        // Pick mode 0 gives the photos title; any other mode gives the videos
                        // title.
                        if (fragment.getMediaPickMode() == 0) {
                            title = fragment.getString(R.string.import_photos);
                        } else {
                            title = fragment.getString(R.string.import_videos);
                        }
                        Intrinsics.checkNotNull(title);
                        String content = fragment.getString(R.string.please_wait);
                        Intrinsics.checkNotNullExpressionValue(content, "getString(...)");

                        // Title and content are passed as fragment arguments, which the framework
                        // restores if the dialog is recreated.
                        VaultProgressAlertDialogFragment dialog = new VaultProgressAlertDialogFragment();
                        Bundle args = new Bundle();
                        args.putString("title", title);
                        args.putString("content", content);
                        dialog.setArguments(args);
                        dialog.show(fragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                        // The dialog is shown before the coroutine starts and is handed to
                        // ImportPhotosCoroutine. The lifecycle scope cancels the coroutine when
                        // the fragment's lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportPhotosCoroutine(folderPicked, fragment, dialog, null));
                    }
                    return unit;
                }
            case 2:
                {
                    boolean isExcluded = (Boolean) p0;
                    MediaBaseFolderFragment fragment = (MediaBaseFolderFragment) receiver;
                    fragment.getClass();

                    Bundle arguments = new Bundle();
                    arguments.putParcelable("data", new MediaPickerArguments(fragment.getFolder(), fragment.getPickerMode(), true, isExcluded));
                    // Unlike variant 0, the folder fragment gets an onBeforePick call before the
                    // picker opens.
                    fragment.onBeforePick();
                    fragment.openPicker(arguments);
                    return unit;
                }
            case 3:
                {
                    List folderPicked = (List) p0;
                    Intrinsics.checkNotNullParameter(folderPicked, "p0");
                    MediaBaseFolderFragment fragment = (MediaBaseFolderFragment) receiver;
                    fragment.getClass();

                    String tag = "MediaBaseFolderFragment";
                    Log.d(tag, String.valueOf("onSystemPhotoPicked ".concat(CollectionsKt.joinToString((Iterable) folderPicked, "\n", "", "", -1, "...", null))));
                    if (!folderPicked.isEmpty()) {
                        String title;
                        if (fragment.getPickerMode() == 0) {
                            title = fragment.getString(R.string.import_photos);
                        } else {
                            title = fragment.getString(R.string.import_videos);
                        }
                        Intrinsics.checkNotNull(title);
                        String content = fragment.getString(R.string.please_wait);
                        Intrinsics.checkNotNullExpressionValue(content, "getString(...)");

                        VaultProgressAlertDialogFragment dialog = new VaultProgressAlertDialogFragment();
                        Bundle args = new Bundle();
                        args.putString("title", title);
                        args.putString("content", content);
                        dialog.setArguments(args);
                        dialog.show(fragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                        // The coroutine body builds an ImportPicturesTask from the same list,
                        // fragment and dialog and runs it with the coroutine's continuation.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ImportPicturesTask(folderPicked, fragment, dialog).invoke(c));
                    }
                    return unit;
                }
            default:
                {
                    // Only the set's size is used; its elements are never read here.
                    Set folderPicked = (Set) p0;
                    Intrinsics.checkNotNullParameter(folderPicked, "p0");
                    MediaPickerFragment fragment = (MediaPickerFragment) receiver;
                    fragment.getClass();

                    // Hide the counter when nothing is selected, show it otherwise.
                    updateVisibility: {
                        if (folderPicked.isEmpty()) {
                            MediaPickerBinding binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            if (((TextView) binding.countText).getVisibility() == View.VISIBLE) {
                                MediaPickerBinding binding1 = fragment.binding;
                                Intrinsics.checkNotNull(binding1);
                                ((TextView) binding1.countText).setVisibility(View.INVISIBLE);
                                // Breaking out skips the non-empty check once the counter has just
                                // been hidden. An empty set whose counter is already hidden falls
                                // through, but that check is false, so nothing changes.
                                break updateVisibility;
                            }
                        }
                        if (!folderPicked.isEmpty()) {
                            MediaPickerBinding binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            // Visibility is checked before it is set, so the view changes only
                            // when the set moves between empty and non-empty.
                            if (((TextView) binding.countText).getVisibility() != View.VISIBLE) {
                                MediaPickerBinding binding1 = fragment.binding;
                                Intrinsics.checkNotNull(binding1);
                                ((TextView) binding1.countText).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The label text is set in every case, an empty set included, while visibility
                    // changes only on those transitions.
                    MediaPickerBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String pattern = fragment.getString(R.string.items_selected);
                    Intrinsics.checkNotNullExpressionValue(pattern, "getString(...)");
                    // The items_selected string is a format pattern whose only argument is the set
                    // size, formatted in the default locale; with three items and a pattern such
                    // as "%d selected", the label reads "3 selected".
                    String formattedCount = String.format(Locale.getDefault(), pattern,
                            Arrays.copyOf(new Object[]{Integer.valueOf(folderPicked.size())}, 1));
                    ((TextView) binding.countText).setText(formattedCount);
                    return unit;
                }
        }
    }
}
