/*
 * Pager adapter that shows each Media in items as a full photo inside a PhotoView, with one page
 * per entry and one view type for all pages. The list is public and filled by callers, and this
 * class never notifies the adapter, so whoever changes items has to.
 */
package album;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import imaging.VaultImageLoader;
import master.app.photo.vault.R;
import master.app.photo.vault.database.Media;
import photo.PhotoItemBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Untyped list; each element is cast to Media on bind, so any other type fails with
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoPagerViewHolder) {
            PhotoPagerViewHolder photoPagerViewHolder = (PhotoPagerViewHolder) holder;
            PhotoView photoView = (PhotoView) photoPagerViewHolder.binding.photoView;
            Intrinsics.checkNotNullExpressionValue(photoView, "photoView");
            Object obj = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            VaultImageLoader.loadImage(photoView, (Media) obj, false, null, 12);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
        // Fails fast if photo_item has no photo_view child, naming the missing id in the message.
        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(view, R.id.photo_view);
        if (photoView != null) {
            return new PhotoPagerViewHolder(new PhotoItemBinding((ConstraintLayout) view, 2, photoView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.photo_view)));
    }
}
