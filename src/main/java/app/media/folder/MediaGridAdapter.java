/*
 * Shows a grid of folders, each with a name, a cover image and an optional sync badge, with an
 * optional ad row placed before them. The items list holds FolderWithMedia entries; callers
 * replace its contents and then notify the adapter. When showAds is on, every folder shifts one
 * position down, so adapter positions and list indices differ by one. While binding, the adapter
 * tells its fragment when the row carrying the remembered shared-element name is ready, so a
 * postponed enter transition can begin. Sync badges depend on showBadge, each folder's active
 * media and the current viewMode.
 */
package app.media.folder;

import androidx.recyclerview.widget.RecyclerView;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import java.util.ArrayList;

import app.ads.AdState;
import app.sync.SyncStatus;
import app.sync.SyncIdle;
import app.db.task.FolderWithMedia;
import app.db.task.MediaAdManager;
import imaging.VaultImageLoader;
import sync.CloudSyncCollector;
import app.vault.databinding.AbstractPhotoBinding;
import viewbinding.AdRowBinding;

import master.app.photo.vault.database.Media;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.R;
import android.view.View;

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the ad for the ad row. The ad is rendered only when its state reports loaded.
     */
    public final MediaAdManager adImpressionManager;
    public boolean showAds;
    public final ArrayList items;
    /**
     * Starts as SyncIdle. Any other value switches pending badges from the waiting icon to the
     * syncing icon.
     */
    public SyncStatus viewMode;
    /**
     * May be null, in which case no postponed transition is started from this adapter.
     */
    public MediaBaseFolderFragment fragment;
    public boolean showBadge;
    /**
     * Holds -1 until the first folder row is bound, then the elapsed-realtime clock at that
     * moment. Later binds leave it unchanged.
     */
    public long lastBindTime;
    /**
     * Receives the folder index and the row binding when a folder is tapped.
     */
    public Function2 listener;

    public MediaGridAdapter(MediaAdManager adImpressionManager, boolean bool) {
        Intrinsics.checkNotNullParameter(adImpressionManager, "adImpressionManager");
        this.adImpressionManager = adImpressionManager;
        this.showAds = bool;
        this.items = new ArrayList();
        this.viewMode = SyncIdle.INSTANCE;
        this.lastBindTime = -1L;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        // An empty list yields no rows at all, so the ad row never appears alone. With 3 folders
        // and ads on, the count is 4.
        if (items.size() == 0) {
            return 0;
        }
        return items.size() + (this.showAds ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the ad row and type 1 a folder. onCreateViewHolder creates holders based on these values.
        if (!this.showAds) {
            return 1;
        }
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The ad occupies position 0 when ads are shown.
            int index = this.showAds ? position - 1 : position;
            if (this.lastBindTime == -1) {
                this.lastBindTime = SystemClock.elapsedRealtime();
            }
            // With ads on, adapter position 3 maps to list index 2. Without ads, positions and
            // indices match.
            Object obj = this.items.get(index);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            FolderWithMedia folder = (FolderWithMedia) obj;
            // The tap listener receives the list index, not the adapter position.
            itemHolder.itemView.setOnClickListener(new ListItemClickListener(this, index, itemHolder, 0));
            // This transition name is compared with the fragment's currentBackTransitionName. On a
            // match, fragment.startPostponedEnterTransition() runs.
            String transitionName = "shared_image_" + index;
            AbstractPhotoBinding binding = itemHolder.binding;
            binding.imageView.setTransitionName(transitionName);
            MediaBaseFolderFragment mediaBaseFolderFragment = this.fragment;
            if (Intrinsics.areEqual(mediaBaseFolderFragment != null ? mediaBaseFolderFragment.currentBackTransitionName
                            : null,
                    transitionName)) {
                MediaBaseFolderFragment mediaBaseFolderFragment2 = this.fragment;
                if (mediaBaseFolderFragment2 != null) {
                    mediaBaseFolderFragment2.startPostponedEnterTransition();
                }
            }
            String folderName = folder.folder.getName();
            binding.labelView.setText(folderName);
            Media media = folder.getCoverMedia();
            ImageView imageView = binding.imageView;
            if (media == null) {
                imageView.setImageResource(R.mipmap.img_folder_default);
            } else if (CloudSyncCollector.usesPreview(media)) {
                Intrinsics.checkNotNullExpressionValue(imageView, "image");
                VaultImageLoader.loadPreview(imageView, media, null, 6);
            } else {
                Intrinsics.checkNotNullExpressionValue(imageView, "image");
                VaultImageLoader.loadMedia(imageView, media, true, null, 10);
            }
            ArrayList active = folder.getActiveMedia();
            // The badge is shown only when the folder has active media and showBadge is on.
            // Otherwise the icon is made invisible but keeps its layout space.
            if (!active.isEmpty() && this.showBadge) {
                AppCompatImageView appCompatImageView = binding.iconView;
                appCompatImageView.setVisibility(View.VISIBLE);
                ArrayList arrayList = new ArrayList();
                for (Object media2 : active) {
                    Media media3 = (Media) media2;
                    // Collects active media that is not in the pair upload status 1 and download
                    // status 2. If none remain, the first icon is used; otherwise the icon depends
                    // on whether viewMode is SyncIdle.
                    if (media3.getUploadStatus() != 1 || media3.getDownloadStatus() != 2) {
                        arrayList.add(media2);
                    }
                }
                if (arrayList.size() == 0) {
                    appCompatImageView.setImageResource(R.mipmap.ic_synced);
                } else if (Intrinsics.areEqual(this.viewMode, SyncIdle.INSTANCE)) {
                    appCompatImageView.setImageResource(R.drawable.cloud_waiting);
                } else {
                    appCompatImageView.setImageResource(R.drawable.cloud_syncing);
                }
            } else {
                binding.iconView.setVisibility(View.INVISIBLE);
            }
            // Applies the binding changes immediately rather than on the next frame.
            binding.executePendingBindings();
            return;
        }
        if (holder instanceof AdHolder) {
            ViewGroup adContainer = ((AdHolder) holder).adContainer;
            // A container that already has children keeps its ad, so rebinding the row never
            // renders a second one.
            if (adContainer.getChildCount() <= 0) {
                MediaAdManager mediaAdManager = this.adImpressionManager;
                AdState adState = (AdState) mediaAdManager.third;
                if (adState != null && adState.isLoaded()) {
                    mediaAdManager.renderAd(adContainer);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 1 is a folder item; anything else is the ad slot.
        if (viewType == 1) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            int i2 = AbstractPhotoBinding.DEFAULT_STATE;
            DataBinderMapperImpl dataBinderMapperImpl = databinding.DataBindingUtil.mapper;
            // Rows are inflated without attaching to the parent, because RecyclerView attaches
            // them itself.
            AbstractPhotoBinding abstractPhotoBinding =
                    (AbstractPhotoBinding) databinding.LayoutBinding.inflateInternal(from, R.layout.item_media_folder, parent, false);
            Intrinsics.checkNotNullExpressionValue(abstractPhotoBinding, "inflate(...)");
            return new ItemHolder(abstractPhotoBinding);
        }
        AdRowBinding adBinding =
                AdRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new AdHolder(adBinding);
    }
}
