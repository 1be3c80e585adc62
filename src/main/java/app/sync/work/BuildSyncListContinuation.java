/*
 * Resumption state for MediaSyncWork.buildSyncList. Its public fields keep the work, a list and
 * the last result across a suspension, and invokeSuspend re-enters buildSyncList with this same
 * object, returning whatever that call returns.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

public final class BuildSyncListContinuation extends ContinuationImpl {
    public MediaSyncWork work;
    public ArrayList list;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public BuildSyncListContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // buildSyncList takes only this object. label's sign bit is set first, and its lower bits
        // are kept.
        return this.owner.buildSyncList(this);
    }
}
