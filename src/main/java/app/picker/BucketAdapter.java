/*
 * Shows one card per media bucket in a RecyclerView. buckets maps an integer key to that bucket's
 * media list, and bucketKeys holds the keys in display order. The item count and positions come
 * from bucketKeys. Each card takes its name and cover from the bucket's first item and its count
 * from the list size. Callers fill both collections, and every key in bucketKeys must map to a
 * non-empty list or binding throws.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

import master.app.photo.vault.R;
import master.app.photo.vault.modules.media.picker.LocalMediaData;

import androidx.viewbinding.ViewBindings;
import app.vault.support.VaultUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BucketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null. The click lambda reads it when the click happens, so a listener set after
     * binding still takes effect.
     */
    public Function2 clickListener;
    /**
     * Key to ArrayList of LocalMediaData; SortComparator kind 0 reads it to order bucketKeys by
     * name.
     */
    public final HashMap buckets = new HashMap();
    /**
     * Keys into buckets in display order; its size is the item count.
     */
    public final ArrayList bucketKeys = new ArrayList();

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.bucketKeys.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BucketItemViewHolder viewHolder = (BucketItemViewHolder) holder;
        ArrayList arrayList = this.bucketKeys;
        Object key = arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(key, "get(...)");
        // The key is re-boxed as Integer so the lookup matches Integer map keys; checkNotNull
        // throws if the key is absent.
        ArrayList mediaList = (ArrayList) this.buckets.get(Integer.valueOf(((Number) key).intValue()));
        Intrinsics.checkNotNull(mediaList);
        // The first item stands for the bucket: its name labels the card and its URI becomes the
        // cover.
        Object firstItem = mediaList.get(0);
        Intrinsics.checkNotNullExpressionValue(firstItem, "get(...)");
        LocalMediaData localMediaData = (LocalMediaData) firstItem;
        BucketItemBinding binding = viewHolder.binding;
        ((TextView) binding.name).setText(localMediaData.getBucketName());
        String valueOf = String.valueOf(mediaList.size());
        ((TextView) binding.count).setText(valueOf);
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.cover;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "itemCover");
        Glide.with(appCompatImageView).load(VaultUtils.getMediaUri(localMediaData)).into(appCompatImageView);
        // A click hands the listener the position and the bucket's items as an array.
        ((MaterialCardView) binding.root).setOnClickListener(v -> {
            if (clickListener != null) {
                // position is the value captured at bind time. The array is built afresh from the
                // current list on each click.
                clickListener.invoke(position, mediaList.toArray(new LocalMediaData[0]));
            }
        });
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_item, parent, false);
        // missingId tracks the child being looked up, so the exception names the first absent
        // view; all three children must exist or the method throws NullPointerException.
        int missingId = R.id.name;
        TextView nameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
        if (nameView != null) {
            missingId = R.id.item_cover;
            AppCompatImageView coverView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.item_cover);
            if (coverView != null) {
                missingId = R.id.tv_count;
                TextView countView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_count);
                if (countView != null) {
                    return new BucketItemViewHolder(new BucketItemBinding((MaterialCardView) inflate, nameView, coverView, countView));
                }
            }
        }
        String str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        throw new NullPointerException(str);
    }
}
