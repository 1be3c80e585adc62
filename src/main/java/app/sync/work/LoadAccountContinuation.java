/*
 * Resumption state for MediaSyncWork.loadAccount. It holds two MediaSyncWork references, work and
 * otherWork, besides result and label; invokeSuspend stores the resumed value and returns whatever
 * loadAccount yields when re-entered with this object.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadAccountContinuation extends ContinuationImpl {
    public MediaSyncWork work;
    public MediaSyncWork otherWork;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public LoadAccountContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE leaves the low bits that loadAccount receives unchanged. For
        // example, 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAccount(this);
    }
}
