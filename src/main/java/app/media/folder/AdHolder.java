package app.media.folder;

import adroom.AdRoomInfo;
import android.widget.FrameLayout;
import recycler.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for an ad slot. It exposes the inner frame that receives the ad view.
 */
public final class AdHolder extends BaseViewHolder {
    public final FrameLayout adContainer;

    public AdHolder(AdRoomInfo binding) {
        super((FrameLayout) binding.root);
        FrameLayout adRoom = (FrameLayout) binding.adRoom;
        // Fails at construction if the layout has no adRoom frame.
        Intrinsics.checkNotNullExpressionValue(adRoom, "adRoom");
        this.adContainer = adRoom;
    }
}
