/*
 * Immutable holder for one viewer page: the root, the photo view and kind, all set once in the
 * constructor.
 */
package photo;

import android.view.View;

/**
 * View binding of a viewer page (photo_item): its root and the photo view. kind is the number the
 * pager adapter passes with it.
 */
public final class PhotoItemBinding {
    public final View root;
    public final int kind;
    public final View photoView;

    public PhotoItemBinding(View root, int kind, View photoView) {
        this.root = root;
        this.kind = kind;
        this.photoView = photoView;
    }
}
