/*
 * Resumption state for FolderSyncHelper.syncFolders, holding a helper reference with result and
 * label. Built with the owner and the caller's completion, it is passed back to syncFolders on
 * each resumption, and invokeSuspend returns whatever that call produces.
 */
package app.sync.work;

import app.sync.FolderSyncHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncFoldersContinuation extends ContinuationImpl {
    public FolderSyncHelper helper;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public SyncFoldersContinuation(FolderSyncHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is added to label rather than assigned, so any earlier low bits survive
        // into owner.syncFolders.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncFolders(this);
    }
}
