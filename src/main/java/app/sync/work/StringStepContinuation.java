package app.sync.work;

import coroutineimpl.ContinuationBase;
import coroutines.Completion;

public final class StringStepContinuation extends ContinuationBase {
    public String text;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public StringStepContinuation(MediaSyncWork owner, Completion completion) {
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
