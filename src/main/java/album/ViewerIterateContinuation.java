/*
 * Continuation for the suspending ViewableMediaAlbumBaseFragment.assignFolderId. It holds the
 * fragment plus the path, iterator, result and label fields used while that function is suspended;
 * on resumption it passes null for both ordinary arguments and relies on these fields for the
 * state.
 */
package album;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewerIterateContinuation extends ContinuationImpl {
    public final ViewableMediaAlbumBaseFragment fragment;
    public String path;
    public Iterator iterator;
    public Object result;
    public int label;

    public ViewerIterateContinuation(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, Continuation continuation) {
        super(continuation);
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the result and re-enters the suspending function in resume mode.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewableMediaAlbumBaseFragment.assignFolderId(this.fragment, null, null, this);
    }
}
