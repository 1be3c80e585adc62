/*
 * RecyclerView view holder for an ad row: the row's root frame is the item view, and its inner
 * adRoom frame is kept as adContainer for callers.
 */
package app.media.folder;

import viewbinding.AdRowBinding;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class AdHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public AdHolder(AdRowBinding binding) {
        super((FrameLayout) binding.root);
        FrameLayout adRoom = (FrameLayout) binding.adRoom;
        Intrinsics.checkNotNullExpressionValue(adRoom, "adRoom");
        this.adContainer = adRoom;
    }
}
