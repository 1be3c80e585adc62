package app.sync.work;

import coroutineimpl.ContinuationBase;
import coroutines.Completion;

import java.util.List;

public final class ListStepContinuation extends ContinuationBase {
    public List list;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public ListStepContinuation(MediaSyncWork owner, Completion completion) {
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
