package app.sync.work;

import app.sync.FolderSyncHelper;
import coroutineimpl.ContinuationBase;
import coroutines.Completion;

public final class SaveRepositoryContinuation extends ContinuationBase {
    public FolderSyncHelper helper;
    public String text;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public SaveRepositoryContinuation(FolderSyncHelper owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // result is stored before re-entry, so it is already in place when owner.networkSync is
        // handed this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.networkSync(this);
    }
}
