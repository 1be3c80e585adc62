/*
 * Shows picked media as a grid of cards with a selection mark and keeps the set of selected
 * positions. items is assigned from outside; until then the adapter reports zero items. A click
 * toggles that position in selectedPositions, redraws only that card and hands the whole set to
 * listener, and getSelectedItems maps the set back to media objects. Positions index items
 * directly, so a selection is meaningful only while items keeps the same order and length.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import app.vault.support.VaultUtils;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;

import com.google.android.material.card.MaterialCardView;
import viewbinding.CardBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import master.app.photo.vault.modules.media.picker.LocalMediaData;
import master.app.photo.vault.R;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Null until assigned; onBindViewHolder assumes it is set, which holds because getItemCount
     * reports 0 while it is null.
     */
    public LocalMediaData[] items;
    public Function1 listener;
    /**
     * Holds boxed Integer positions into items; as a HashSet it keeps each position at most once,
     * and its iteration order is not position order.
     */
    public final HashSet selectedPositions = new HashSet();

    @Override
    public final int getItemCount() {
        LocalMediaData[] localMediaDataArr = this.items;
        return localMediaDataArr != null ? localMediaDataArr.length : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BucketViewHolder bucketViewHolder = (BucketViewHolder) holder;
        LocalMediaData[] localMediaDataArr = this.items;
        Intrinsics.checkNotNull(localMediaDataArr);
        LocalMediaData localMediaData = localMediaDataArr[position];
        CardBinding binding = bucketViewHolder.binding;
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.primaryView;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imageContent");
        // Glide loads the media asynchronously into the recycled view, replacing any earlier load
        // on that view.
        Glide.with(appCompatImageView).load(VaultUtils.getMediaUri(localMediaData)).into(appCompatImageView);
        // selected / unselected indicator icon
        int iconId = selectedPositions.contains(Integer.valueOf(position)) ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_unselected;
        ((ImageView) binding.secondaryView).setImageResource(iconId);
        // The lambda captures the position at bind time; the card keeps it until it is bound
        // again.
        bucketViewHolder.itemView.setOnClickListener(v -> toggle(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_media, parent, false);
        // missingId tracks which id is being looked up, so the exception below names the view that is
        // missing.
        int missingId = R.id.image_content;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image_content);
        if (appCompatImageView != null) {
            missingId = R.id.image_select;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image_select);
            if (imageView != null) {
                // The layout's root is cast to MaterialCardView, so the item layout must have that
                // type at its root.
                return new BucketViewHolder(new CardBinding((MaterialCardView) inflate, appCompatImageView, imageView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * A click on the item at position selects it or, when selected, unselects it; the item is
     * redrawn and the listener receives the whole selection.
     */
    public final void toggle(int position) {
        // remove returns false when the position was absent, so one call both unselects and
        // detects the add case. Example: with {2}, toggle(2) leaves {} and toggle(4) then gives
        // {4}.
        if (!selectedPositions.remove(Integer.valueOf(position))) {
            selectedPositions.add(Integer.valueOf(position));
        }
        // Rebinds only this card so its selection icon switches.
        notifyItemChanged(position);
        if (listener != null) {
            // The listener receives the live set, not a copy, so later toggles change what it
            // holds.
            listener.invoke(selectedPositions);
        }
    }

    /** The selected items, as the picker's actions name them. */
    public final ArrayList<LocalMediaData> getSelectedMediaList() {
        return getSelectedItems();
    }

    public final ArrayList<LocalMediaData> getSelectedItems() {
        ArrayList<LocalMediaData> arrayList = new ArrayList<>();
        LocalMediaData[] localMediaDataArr = items;
        if (localMediaDataArr != null) {
            Iterator iterator = selectedPositions.iterator();
            while (iterator.hasNext()) {
                // Order follows HashSet iteration, not the order of selection; an empty selection
                // gives an empty list.
                arrayList.add(localMediaDataArr[((Number) iterator.next()).intValue()]);
            }
        }
        return arrayList;
    }
}
