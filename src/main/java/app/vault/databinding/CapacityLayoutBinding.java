/*
 * Holds three views of the storage block, with leftItem and rightItem as second names for the
 * button and the bar, so either set of names reaches the same views.
 */
package app.vault.databinding;

import android.widget.TextView;

import master.app.photo.vault.modules.cloud.CapacityProgressView;

/**
 * The cloud tab's storage block (capacity_layout), found by id like a view binding: the button
 * that offers more space, the bar and the used / total text.
 */
public final class CapacityLayoutBinding {
    public final TextView getMoreButton;
    public final CapacityProgressView progressView;
    public final TextView progressText;
    /** The same views under the names the cloud tab's tasks use: the offer of more space, the bar. */
    public final TextView leftItem;
    public final CapacityProgressView rightItem;

    /**
     * The aliases are set from the same arguments, so they never differ from getMoreButton and
     * progressView.
     */
    public CapacityLayoutBinding(TextView getMoreButton, CapacityProgressView progressView, TextView progressText) {
        this.getMoreButton = getMoreButton;
        this.progressView = progressView;
        this.progressText = progressText;
        this.leftItem = getMoreButton;
        this.rightItem = progressView;
    }
}
