/*
 * Resumption state for MediaSyncWork.isCapacityEnough, keeping one string next to result and
 * label. invokeSuspend calls isCapacityEnough again with this object and returns its value as is,
 * so a second suspension propagates to the caller.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IsCapacityEnoughContinuation extends ContinuationImpl {
    public String text;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public IsCapacityEnoughContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // result is set before the call, so isCapacityEnough already has it when handed this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isCapacityEnough(this);
    }
}
