package app.sync.work;

import app.sync.FolderSyncHelper;
import coroutineimpl.ContinuationBase;
import coroutines.Completion;

import java.util.Iterator;

public final class IterateRepositoryContinuation extends ContinuationBase {
    public Object value;
    public FolderSyncHelper helper;
    public Object element;
    public Iterator iterator;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public IterateRepositoryContinuation(FolderSyncHelper owner, Completion completion) {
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
