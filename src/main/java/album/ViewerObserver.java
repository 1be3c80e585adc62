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

/**
 * Observer shared by several data streams; type picks how obj is cast and handled. Every case
 * returns the unit value.
 */
public final class ViewerObserver implements W5.l_2 {
    public final int type;
    public final ViewableMediaAlbumBaseFragment fragment;

    public ViewerObserver(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, int i) {
        this.type = i;
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final Object b(Object obj) {
        K5.u_2 unitObject = K5.u_2.a;
        ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = this.fragment;
        switch (this.type) {
            case 0:
                List list = (List) obj;
                Log.d("ViewableMediaAlbumBaseFragment", String.valueOf("[subscribeUI]<observe>" + list.size()));
                PhotoPagerAdapter pagerAdapter = viewableMediaAlbumBaseFragment.getPagerAdapter();
                pagerAdapter.getClass();
                ArrayList pagerItems = pagerAdapter.items;
                // The pager and the grid are refilled from the same list, so the same index names
                // the same media in both.
                pagerItems.clear();
                Collection collection = (Collection) list;
                pagerItems.addAll(collection);
                pagerAdapter.d();
                PhotoAlbumAdapter photoAlbumAdapter = viewableMediaAlbumBaseFragment.photoAlbumAdapter;
                if (photoAlbumAdapter == null) {
                    X5.h_2.k("photoAlbumAdapter");
                    throw null;
                }
                ArrayList albumItems = photoAlbumAdapter.items;
                albumItems.clear();
                albumItems.addAll(collection);
                photoAlbumAdapter.d();
                // Only the category "photo" gets the first label; every other category, video
                // included, gets the second.
                String string = viewableMediaAlbumBaseFragment.getString(X5.h_2.a(viewableMediaAlbumBaseFragment.getFolderArgs().folderCategory, "photo") ? 2132017502 : 2132017553);
                X5.h_2.c(string);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment.binding;
                X5.h_2.c(viewableMediaAlbumBinding);
                // The label holds one number, e.g. a list of 12 items gives 12 in the text.
                String string2 = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(list.size())}, 1));
                viewableMediaAlbumBinding.itemCountText.setText(string2);
                // Runs on every emission while the folder args have no cover id, not just the
                // first.
                if (viewableMediaAlbumBaseFragment.getFolderArgs().coverMediaId == null) {
                    g6.x_2.o(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), null, 0, new CoverSetupCoroutine(viewableMediaAlbumBaseFragment, null), 3);
                }
                return unitObject;
            case 1:
                Folder folder = (Folder) obj;
                viewableMediaAlbumBaseFragment.folderTitle = folder.folderName;
                // The title is always stored; in selection mode the toolbar is left unchanged.
                if (!viewableMediaAlbumBaseFragment.inSelectionMode) {
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment.binding;
                    X5.h_2.c(viewableMediaAlbumBinding2);
                    String folderTitle = viewableMediaAlbumBaseFragment.getFolderTitle();
                    viewableMediaAlbumBinding2.toolbar.setTitle(folderTitle);
                }
                return unitObject;
            case 2:
                String str = (String) obj;
                X5.h_2.f(str, "it");
                // When the check on the converted string holds, only a toast is shown; otherwise
                // the original str, not the converted one, goes to ReloadFolderCoroutine.
                if (e6.l_2.O(e6.l_2.d0(str).toString())) {
                    Toast.makeText(viewableMediaAlbumBaseFragment.Q(), 2132017326, 0).show();
                } else {
                    g6.x_2.o(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), null, 0, new ReloadFolderCoroutine(viewableMediaAlbumBaseFragment, str, null), 3);
                }
                return unitObject;
            default:
                FolderWithMedia folderWithMedia = (FolderWithMedia) obj;
                // Every other type treats obj as a FolderWithMedia and hands it to
                // UpdateFolderCoroutine.
                g6.x_2.o(LifecycleOwnerKt.getLifecycleScope(viewableMediaAlbumBaseFragment), null, 0, new UpdateFolderCoroutine(viewableMediaAlbumBaseFragment, folderWithMedia, null), 3);
                return unitObject;
        }
    }
}
