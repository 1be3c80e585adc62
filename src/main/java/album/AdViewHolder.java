package album;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.AdRowBinding;

/**
 * A ViewHolder for displaying an ad in the media list, built from the ad item binding.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {

    /**
     * The container for the ad.
     */
    public final FrameLayout adContainer;

    /**
     * The binding's root and adRoom must both be FrameLayouts. A null adRoom fails the check
     * instead of leaving adContainer null.
     */
    public AdViewHolder(AdRowBinding binding) {
        super((FrameLayout) binding.root);
        FrameLayout adRoom = (FrameLayout) binding.adRoom;
        Intrinsics.checkNotNullExpressionValue(adRoom, "adRoom");
        this.adContainer = adRoom;
    }
}
