/*
 * State of FolderSyncHelper.networkSync across suspension: a helper reference and one string, plus
 * result and label. invokeSuspend calls networkSync on the FolderSyncHelper given at construction
 * and returns that call's value, a further suspension included.
 */
package app.sync.work;

import app.sync.FolderSyncHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NetworkSyncContinuation extends ContinuationImpl {
    public FolderSyncHelper helper;
    public String text;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public NetworkSyncContinuation(FolderSyncHelper owner, Continuation completion) {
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
