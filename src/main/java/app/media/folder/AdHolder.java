package app.media.folder;

import viewbinding.DataBindingBase;
import android.widget.FrameLayout;
import K0.g0;
import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for an ad slot. It exposes the inner frame that receives the ad view.
 */
public final class AdHolder extends g0 {
    public final FrameLayout adContainer;

    public AdHolder(DataBindingBase binding) {
        super((FrameLayout) binding.root);
        FrameLayout adRoom = (FrameLayout) binding.adRoom;
        // Fails at construction if the layout has no adRoom frame.
        Intrinsics.checkNotNullExpressionValue(adRoom, "adRoom");
        this.adContainer = adRoom;
    }
}
