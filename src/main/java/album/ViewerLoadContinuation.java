/*
 * Continuation for the suspending ViewableMediaAlbumBaseFragment.createFolder. It holds the
 * fragment plus the data, state and Folder fields used while that function is suspended, and on
 * resumption passes null as the ordinary argument, relying on these fields instead.
 */
package album;

import app.db.task.Folder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewerLoadContinuation extends ContinuationImpl {
    public final ViewableMediaAlbumBaseFragment fragment;
    public Object data;
    public int state;
    public Folder mediaState;

    public ViewerLoadContinuation(ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, Continuation continuation) {
        super(continuation);
        this.fragment = viewableMediaAlbumBaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the result and re-enters the suspending function in resume mode.
        this.data = obj;
        this.state |= Integer.MIN_VALUE;
        return ViewableMediaAlbumBaseFragment.createFolder(this.fragment, null, this);
    }
}
