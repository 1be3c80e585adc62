/*
 * Suspended state of MediaSyncWork.isSyncPaused: a boolean flag, the resumed value and label
 * survive between calls. Each resumption re-enters isSyncPaused on the owner captured at
 * construction, returning that call's result directly.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IsSyncPausedContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public IsSyncPausedContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // label keeps its lower 31 bits; only the sign bit is added before isSyncPaused gets
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isSyncPaused(this);
    }
}
