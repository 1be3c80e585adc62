/*
 * Backs the album grid with one cell per Media in mediaList, plus an optional ad row at adapter
 * position 0. While hasAdHeader is set, each adapter position is one more than its media index.
 * Binding, the click listeners, toggleSelection and notifications all convert between the two, and
 * selection is kept as media indices. A bound cell loads its thumbnail through VaultImageLoader,
 * shows selection state when selectionMode is on, and registers its download progress view by
 * media id. getSelectedMedia() turns the stored indices back into Media.
 */
package album;

import app.fragment.BaseFragmentHost;
import androidx.recyclerview.widget.RecyclerView;

import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import adbinding.AdItemBinding;
import app.db.task.MediaAdManager;
import app.ads.AdState;
import app.vault.databinding.AlbumItemBinding;
import app.cloud.tasks.download.DownloadState;
import imaging.VaultImageLoader;
import master.app.photo.vault.R;
import master.app.photo.vault.database.Media;
import master.app.photo.vault.widget.DownloadProgressView;
import sync.CloudSyncCollector;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MediaAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the ad state that onBindViewHolder checks, and renders the ad into the header row's
     * container.
     */
    public final MediaAdManager adImpressionManager;
    /**
     * Adds one row to getItemCount and shifts every media cell down by one position. Changing it
     * without notifying the adapter leaves RecyclerView's positions out of step with the list.
     */
    public boolean hasAdHeader;
    /**
     * Untyped list whose elements are cast to Media when bound; it is indexed by media index, not
     * adapter position.
     */
    public final ArrayList mediaList;
    public boolean selectionMode;
    /**
     * Boxed Integer media indices, in the order they were toggled on. A stored index is not
     * updated when mediaList changes.
     */
    public final ArrayList selectedPositions;
    public Function3 itemLongClickHandler;
    public BaseFragmentHost fragment;
    public Function3 itemClickHandler;
    /**
     * Maps a media id to the progress view last bound for it. Weak references let recycled or
     * detached views be collected, and this class only adds or overwrites entries.
     */
    public final HashMap<String, WeakReference<DownloadProgressView>> progressViews;
    /**
     * Holds elapsedRealtime() of the first media bind, or -1 until one happens; ad rows do not set
     * it.
     */
    public long firstBindTime;

    public MediaAlbumAdapter(MediaAdManager adImpressionManager, boolean hasAdHeader) {
        super();
        Intrinsics.checkNotNullParameter(adImpressionManager, "adImpressionManager");
        this.adImpressionManager = adImpressionManager;
        this.hasAdHeader = hasAdHeader;
        this.mediaList = new ArrayList();
        this.selectedPositions = new ArrayList();
        this.progressViews = new HashMap();
        this.firstBindTime = -1;
    }

    @Override
    public final int getItemCount() {
        // Example: 10 media with the ad header gives 11 rows, and an empty list with the header
        // still gives the single ad row.
        return this.mediaList.size() + (this.hasAdHeader ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // The ad header, when present, is view type 0 at position 0.
        return (this.hasAdHeader && position == 0) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MediaAlbumViewHolder) {
            final MediaAlbumViewHolder mediaAlbumViewHolder = (MediaAlbumViewHolder) holder;
            // Converts adapter position to media index. With the header, position 1 is media 0;
            // without it, the two are equal.
            final int index = this.hasAdHeader ? position - 1 : position;
            if (this.firstBindTime == -1L) {
                this.firstBindTime = SystemClock.elapsedRealtime();
            }
            Object obj = this.mediaList.get(index);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            final Media media = (Media) obj;
            // Named by media index, for example "photo_0", and set on the image so a
            // shared-element transition can match this cell.
            final String transitionName = "photo_" + index;
            boolean isVideo = CloudSyncCollector.isVideo(media);
            AlbumItemBinding albumItemBinding = mediaAlbumViewHolder.binding;
            if (isVideo) {
                ImageView imageView = (ImageView) albumItemBinding.image;
                Intrinsics.checkNotNullExpressionValue(imageView, "image");
                // Videos pass a VideoRefreshAction that carries this adapter and the same
                // transition name.
                VaultImageLoader.loadVideo(imageView, media, new VideoRefreshAction(this, transitionName), 2);
            } else {
                ImageView imageView2 = (ImageView) albumItemBinding.image;
                Intrinsics.checkNotNullExpressionValue(imageView2, "image");
                VaultImageLoader.loadImage(imageView2, media, true, null, 10);
            }
            ((ImageView) albumItemBinding.image).setBackgroundColor(1056976655);
            ((ImageView) albumItemBinding.image).setTransitionName(transitionName);
            View view = mediaAlbumViewHolder.itemView;
            // Both listeners capture the index and Media at bind time, so a list change without a
            // rebind leaves them pointing at the old values.
            view.setOnClickListener(new MediaClickListener(this, mediaAlbumViewHolder, index, media));
            view.setOnLongClickListener(new MediaLongClickListener(this, mediaAlbumViewHolder, index, media));
            ((DownloadProgressView) albumItemBinding.progressView).setVisibility(media.getDownloadStatus() == 2 ? View.INVISIBLE : View.VISIBLE);
            ((DownloadProgressView) albumItemBinding.progressView).setTag(media.getMediaId());
            // Replaces any earlier view registered for this media id with the one just bound.
            this.progressViews.put(media.getMediaId(), new WeakReference((DownloadProgressView) albumItemBinding.progressView));
            // DownloadState names one media id and its progress, and only that cell shows live
            // progress. Every other cell is reset to 0 because a recycled view can still hold an
            // old value.
            if (Intrinsics.areEqual(DownloadState.mediaId, media.getMediaId())) {
                ((DownloadProgressView) albumItemBinding.progressView).setProgress(DownloadState.progress);
            } else {
                ((DownloadProgressView) albumItemBinding.progressView).setProgress(0.0f);
            }
            ((AppCompatImageView) albumItemBinding.selectIcon).setVisibility(this.selectionMode ? View.VISIBLE : View.INVISIBLE);
            // A recycled cell may still show the overlay of an earlier selection.
            ((View) albumItemBinding.overlay).setVisibility(View.INVISIBLE);
            if (this.selectionMode) {
                // Looked up by media index, matching what toggleSelection stores.
                boolean selected = this.selectedPositions.contains(Integer.valueOf(index));
                ((AppCompatImageView) albumItemBinding.selectIcon).setImageResource(selected ? R.mipmap.ic_check_on : R.mipmap.ic_check_off);
                ((View) albumItemBinding.overlay).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
            if (CloudSyncCollector.isVideo(media)) {
                if (media.getDownloadStatus() != 2) {
                    ((TextView) albumItemBinding.durationView).setVisibility(View.GONE);
                    return;
                }
                ((TextView) albumItemBinding.durationView).setVisibility(View.VISIBLE);
                // The duration is divided by 1000 and rounded, with a remainder above 500 rounding
                // up. So 61,501 gives 62 and is shown as 1:02, while 61,500 gives 61 and shows
                // 1:01. Minutes are not capped, so 3,725 shows as 62:05.
                long duration = media.getDuration() / 1000;
                if (media.getDuration() % 1000 > 500) {
                    duration++;
                }
                long minutes = duration / 60;
                long seconds = duration % 60;
                Locale locale = Locale.getDefault();
                ((TextView) albumItemBinding.durationView).setText(String.format(locale, "%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2)));
                return;
            }
            ((TextView) albumItemBinding.durationView).setVisibility(View.GONE);
            return;
        }
        if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The ad renders only when the header is on and its state reports loaded. Otherwise
            // the row stays as inflated until a later rebind of position 0.
            if (this.hasAdHeader) {
                MediaAdManager mediaAdManager = this.adImpressionManager;
                AdState adState = (AdState) mediaAdManager.third;
                if (adState != null && adState.isLoaded()) {
                    mediaAdManager.renderAd(adViewHolder.adContainer);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 is the ad row, matching getItemViewType. Every other type builds a media cell.
        if (viewType == 0) {
            AdItemBinding adBinding = AdItemBinding.inflate(inflater, parent);
            return new AdViewHolder(adBinding);
        }
        View view = inflater.inflate(R.layout.album_item, parent, false);
        // Each required child is checked in turn, and missingId is moved forward before each
        // lookup so the exception names the first absent view.
        int missingId = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            missingId = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(view, R.id.overlay);
            if (overlay != null) {
                missingId = R.id.select_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.select_icon);
                if (appCompatImageView != null) {
                    missingId = R.id.progress_view;
                    DownloadProgressView downloadProgressView = (DownloadProgressView) ViewBindings.findChildViewById(view, R.id.progress_view);
                    if (downloadProgressView != null) {
                        missingId = R.id.durationView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.durationView);
                        if (textView != null) {
                            AlbumItemBinding albumItemBinding = new AlbumItemBinding((ConstraintLayout) view, imageView, overlay, appCompatImageView, downloadProgressView, textView);
                            return new MediaAlbumViewHolder(albumItemBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // The fields under the names the fragment uses them by.
    public final ArrayList getItems() {
        return this.mediaList;
    }

    public final ArrayList getSelectedItems() {
        return this.selectedPositions;
    }

    public final boolean getShowAd() {
        return this.hasAdHeader;
    }

    public final void setShowAd(boolean showAd) {
        this.hasAdHeader = showAd;
    }

    public final Function3 getOnItemClick() {
        return this.itemClickHandler;
    }

    public final void setOnItemClick(Function3 onItemClick) {
        this.itemClickHandler = onItemClick;
    }

    public final Function3 getOnItemLongClick() {
        return this.itemLongClickHandler;
    }

    public final void setOnItemLongClick(Function3 onItemLongClick) {
        this.itemLongClickHandler = onItemLongClick;
    }

    /**
     * Toggles one media index in or out of the selection and rebinds only that cell. Example: with
     * the header on, toggling media 3 changes selectedPositions and refreshes adapter position 4.
     */
    public final void toggleSelection(int index) {
        String str;
        str = "check position " + index;
        Log.d("MediaAlbumAdapter", String.valueOf(str));
        // Selection holds media indices; the adapter position is shifted by the ad header.
        int adapterPosition = !this.hasAdHeader ? index : index + 1;
        if (this.selectedPositions.contains(Integer.valueOf(index))) {
            // Removing a boxed Integer matches by value, whereas remove(int) would drop whatever
            // sits at that list position.
            this.selectedPositions.remove(Integer.valueOf(index));
        } else {
            this.selectedPositions.add(Integer.valueOf(index));
        }
        // Rebinding redraws the cell's check icon and overlay. It does not turn selectionMode on,
        // so nothing shows unless that flag is already set.
        notifyItemChanged(adapterPosition);
    }

    /**
     * Returns the Media for each selected index, in selection order. An index no longer inside
     * mediaList throws IndexOutOfBoundsException, so the selection has to be cleared when the list
     * shrinks.
     */
    public final ArrayList getSelectedMedia() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.selectedPositions.iterator();
        while (it.hasNext()) {
            arrayList.add(this.mediaList.get(((Number) it.next()).intValue()));
        }
        return arrayList;
    }
}
