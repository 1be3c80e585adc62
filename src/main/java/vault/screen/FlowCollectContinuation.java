/*
 * Continuation frame for a suspending call that collects a Flow: when resumed, it keeps the value
 * it got and calls collect again on the same source, passing itself.
 */
package vault.screen;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final Flow source;
    public Object result;
    public int label;

    public FlowCollectContinuation(Flow source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // The re-entered collect finds this frame by the set high bit, then goes on from label
        // with result holding the resumed value.
        return this.source.collect(null, this);
    }
}
