/*
 * Callback passed where a one-argument Kotlin function is expected; the constructor int picks
 * which of four behaviours invoke runs against the fragment. Type 0 takes a media list, refills
 * both the pager adapter and the album grid adapter from it, updates the item-count text and may
 * launch cover setup. Type 1 takes a Folder and updates the stored and shown title. Type 2 takes a
 * folder-name string and either shows a toast or launches a move into a new folder, and any other
 * type launches a move into an existing folder. Every branch returns Unit.
 */
package album;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.vault.databinding.ViewableMediaAlbumBinding;
import app.db.task.Folder;
import app.db.task.FolderWithMedia;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

public final class ViewerObserver implements Function1 {
    public final int type;
    public final ViewableMediaAlbumBaseFragment fragment;

    public ViewerObserver(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, int i) {
        this.type = i;
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitObject = Unit.INSTANCE;
        ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
        switch (this.type) {
            case 0:
                // Each branch casts obj to the type it expects, so a value of another type throws
                // ClassCastException.
                List list = (List) obj;
                Log.d("ViewableMediaAlbumBaseFragment", String.valueOf("[subscribeUI]<observe>" + list.size()));
                PhotoPagerAdapter pagerAdapter = viewableMediaAlbumBaseFragment.getPagerAdapter();
                pagerAdapter.getClass();
                // The pager's own list is cleared and refilled in place, then notifyDataSetChanged
                // redraws it whole, since no item-level diff is computed.
                ArrayList pagerItems = pagerAdapter.items;
                pagerItems.clear();
                Collection collection = (Collection) list;
                pagerItems.addAll(collection);
                pagerAdapter.notifyDataSetChanged();
                MediaAlbumAdapter photoAlbumAdapter = viewableMediaAlbumBaseFragment.photoAlbumAdapter;
                if (photoAlbumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                    throw null;
                }
                // The grid adapter keeps a separate list; the two adapters show the same items
                // only because both are refilled from the same collection here.
                ArrayList albumItems = photoAlbumAdapter.mediaList;
                albumItems.clear();
                albumItems.addAll(collection);
                photoAlbumAdapter.notifyDataSetChanged();
                // Any category other than "photo", null included, picks the video-count string.
                String string = viewableMediaAlbumBaseFragment.getString(Intrinsics.areEqual(viewableMediaAlbumBaseFragment.getFolderArgs().folderCategory, "photo") ? R.string.photo_count : R.string.video_count);
                Intrinsics.checkNotNull(string);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding);
                // The count string is used as a format pattern with one argument, the list size;
                // for a list of 12 items the placeholder receives 12.
                String string2 = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(list.size())}, 1));
                viewableMediaAlbumBinding.itemCountText.setText(string2);
                // The args are checked on every emission, so while coverMediaId stays null each
                // new list launches another CoverSetupCoroutine.
                if (viewableMediaAlbumBaseFragment.getFolderArgs().coverMediaId == null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoverSetupCoroutine(viewableMediaAlbumBaseFragment, null));
                }
                return unitObject;
            case 1:
                Folder folder = (Folder) obj;
                // The name is stored in every mode, but the toolbar is updated only outside
                // selection mode, and then through getFolderTitle rather than the raw folder name.
                viewableMediaAlbumBaseFragment.folderTitle = folder.folderName;
                if (!viewableMediaAlbumBaseFragment.inSelectionMode) {
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment.binding;
                    Intrinsics.checkNotNull(viewableMediaAlbumBinding2);
                    String folderTitle = viewableMediaAlbumBaseFragment.getFolderTitle();
                    viewableMediaAlbumBinding2.toolbar.setTitle(folderTitle);
                }
                return unitObject;
            case 2:
                String str = (String) obj;
                // checkNotNullParameter throws if the emitted string is null.
                Intrinsics.checkNotNullParameter(str, "it");
                // When the check on the converted string holds, only a toast is shown; otherwise
                // the original str, not the converted one, goes to MoveToNewFolderCoroutine.
                if (StringsKt.isBlank(StringsKt.trim(str).toString())) {
                    // Example: "   " trims to empty and is blank, so only the toast appears; "
                    // Trips " is not blank and is passed on with its spaces intact.
                    Toast.makeText(viewableMediaAlbumBaseFragment.requireContext(), R.string.folder_name_empty, Toast.LENGTH_SHORT).show();
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveToNewFolderCoroutine(viewableMediaAlbumBaseFragment, str, null));
                }
                return unitObject;
            default:
                FolderWithMedia folderWithMedia = (FolderWithMedia) obj;
                // Every other type treats obj as a FolderWithMedia and hands it to
                // MoveToFolderCoroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveToFolderCoroutine(viewableMediaAlbumBaseFragment, folderWithMedia, null));
                return unitObject;
        }
    }
}
