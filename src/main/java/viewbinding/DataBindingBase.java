package viewbinding;

import android.widget.FrameLayout;

/** A view binding of the ad row of a grid: the row and the frame the ad is rendered into. */
public class DataBindingBase {
    public final FrameLayout root;
    public final FrameLayout adRoom;

    public DataBindingBase(FrameLayout root, FrameLayout adRoom) {
        this.root = root;
        this.adRoom = adRoom;
    }
}
