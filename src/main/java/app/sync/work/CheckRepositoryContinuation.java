package app.sync.work;

import app.sync.FolderSyncHelper;
import coroutineimpl.ContinuationBase;
import coroutines.Completion;

public final class CheckRepositoryContinuation extends ContinuationBase {
    public FolderSyncHelper helper;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public CheckRepositoryContinuation(FolderSyncHelper owner, Completion completion) {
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
