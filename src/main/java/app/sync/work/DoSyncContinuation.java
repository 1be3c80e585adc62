/*
 * Keeps MediaSyncWork.doSync's state across a suspension: the work reference, the resumed value
 * and label. When resumed, invokeSuspend calls doSync again on owner, which is fixed at
 * construction, with this object.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DoSyncContinuation extends ContinuationImpl {
    public MediaSyncWork work;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public DoSyncContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // doSync receives only this object; by then result is stored and label has its sign bit
        // set.
        return this.owner.doSync(this);
    }
}
