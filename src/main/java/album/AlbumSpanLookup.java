package album;

import app.media.folder.MediaBaseFolderFragment;
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;
import kotlin.jvm.internal.Intrinsics;
import vault.screen.BaseFragment;

/**
 * Span sizes for the album and folder grids: when the adapter has an ad header, the first item
 * spans 3 columns in the album grid and 2 in the folder grid.
 */
public final class AlbumSpanLookup extends SpanSizeLookup {
    public final int mode;
    public final BaseFragment owner;

    public AlbumSpanLookup(BaseFragment owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Gets the span size for the item at the given position.
     * @param n The position of the item.
     * @return The span size for the item.
     */
    @Override
    public final int getSpanSize(int n) {
        // Only position 0 widens, and only when the adapter has an ad header; every other item
        // spans 1. An album lookup made before photoAdapter is set throws instead of falling back.
        switch (mode) {
            case 0:
                {
                    MediaAlbumAdapter adapter = ((ViewableMediaAlbumBaseFragment) this.owner).photoAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoAlbumAdapter");
                        throw null;
                    }
                    return adapter.hasAdHeader && n == 0 ? 3 : 1;
                }
            // Every mode other than 0 treats the owner as a folder fragment, so any other owner
            // type fails the cast.
            default:
                return ((MediaBaseFolderFragment) this.owner).getMediaFolderAdapter().hasAdHeader && n == 0
                        ? 2
                        : 1;
        }
    }
}
