/*
 * Resumption state for MediaSyncWork.countSyncItems: a List field survives suspension alongside
 * result and label, and invokeSuspend re-enters countSyncItems with this object, passing back its
 * return value unchanged, including a further suspension.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class CountSyncItemsContinuation extends ContinuationImpl {
    public List list;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public CountSyncItemsContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is OR'd in, not assigned, so countSyncItems still sees label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.countSyncItems(this);
    }
}
