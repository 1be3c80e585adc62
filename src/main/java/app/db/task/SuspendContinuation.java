/*
 * Carries the resumed value and state flags for the suspending ItemStatusSync.syncItemStatus,
 * which is called again with this continuation on each resumption.
 */
package app.db.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import sync.ItemStatusSync;

public final class SuspendContinuation extends ContinuationImpl {
    public int flags;
    public Object result;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value the suspended call resumed with.
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.flags |= Integer.MIN_VALUE;
        return ItemStatusSync.syncItemStatus(this);
    }
}
