package album;

import java.util.Iterator;

/**
 * Holds the state of assignFolderId across a suspension, including the current path and the
 * iterator it walks.
 */
public final class ViewerIterateContinuation extends Q5.c_2 {
    public final ViewableMediaAlbumBaseFragment fragment;
    public String path;
    public Iterator iterator;
    public Object result;
    public int label;

    public ViewerIterateContinuation(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, O5.d_2 continuation) {
        super(continuation);
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final Object q(Object obj) {
        // Stores the result and re-enters the suspending function in resume mode.
        this.result = obj;
        // The sign bit flags a resumed call; the lower bits still carry the step.
        this.label |= Integer.MIN_VALUE;
        return ViewableMediaAlbumBaseFragment.assignFolderId(this.fragment, null, null, this);
    }
}
