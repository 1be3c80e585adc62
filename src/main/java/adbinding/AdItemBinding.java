/*
 * Builds the ad row's two frames in code instead of inflating a layout and wraps them in the row
 * binding.
 */
package adbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import viewbinding.AdRowBinding;

/** The album grid's ad row: a full-width frame holding the frame the native ad is rendered into. */
public final class AdItemBinding extends AdRowBinding {
    public AdItemBinding(FrameLayout root, FrameLayout adRoom) {
        super(root, adRoom);
    }

    public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root spans the full width and wraps its height, so the row grows to whatever height
        // the ad gets. The parent only lends its context here; root is not attached to it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout adRoom = new FrameLayout(inflater.getContext());
        // adRoom fills the root's width and wraps its height inside it.
        root.addView(adRoom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new AdItemBinding(root, adRoom);
    }
}
