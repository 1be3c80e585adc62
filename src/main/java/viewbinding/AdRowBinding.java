/*
 * Pairs the ad row's outer frame with the inner frame that receives the ad, both fixed once in the
 * constructor. Inflation is handed to AdItemBinding, and whatever row binding it builds is
 * returned unchanged.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adbinding.AdItemBinding;

/** A view binding of the ad row of a grid: the row and the frame the ad is rendered into. */
public class AdRowBinding {
    public final FrameLayout root;
    public final FrameLayout adRoom;

    public AdRowBinding(FrameLayout root, FrameLayout adRoom) {
        this.root = root;
        this.adRoom = adRoom;
    }

    /** The grids' ad row (the folder grid inflates it under this name). */
    public static AdRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return AdItemBinding.inflate(inflater, parent);
    }
}
