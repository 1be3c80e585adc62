package app.sync.work;

import coroutineimpl.ContinuationBase;
import coroutines.Completion;

public final class ListMediaStepContinuation extends ContinuationBase {
    public MediaSyncWork work;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public ListMediaStepContinuation(MediaSyncWork owner, Completion completion) {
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
