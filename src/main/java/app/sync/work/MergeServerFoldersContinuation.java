/*
 * Resumption state for FolderSyncHelper.mergeServerFolders, owned by a FolderSyncHelper rather
 * than a MediaSyncWork. It keeps a helper, an Iterator with its current element and an untyped
 * value across suspension, so an iteration's position survives; invokeSuspend re-enters the static
 * method and returns its result.
 */
package app.sync.work;

import app.sync.FolderSyncHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class MergeServerFoldersContinuation extends ContinuationImpl {
    public Object value;
    public FolderSyncHelper helper;
    public Object element;
    public Iterator iterator;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public MergeServerFoldersContinuation(FolderSyncHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Goes through the static mergeServerFolders with owner passed explicitly. The middle
        // argument is always null when resuming from here.
        return FolderSyncHelper.mergeServerFolders(this.owner, null, this);
    }
}
