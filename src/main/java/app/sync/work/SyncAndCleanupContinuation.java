/*
 * Suspended state of MultiRoleProvider.syncAndCleanup. Only the resumed result and label are kept
 * here, no other values; invokeSuspend re-enters syncAndCleanup on the provider given at
 * construction and hands back its return value.
 */
package app.sync.work;

import app.factory.MultiRoleProvider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncAndCleanupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiRoleProvider owner;

    public SyncAndCleanupContinuation(MultiRoleProvider owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting only the sign bit keeps the lower 31 bits of label, and the owner receives this
        // same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAndCleanup(this);
    }
}
