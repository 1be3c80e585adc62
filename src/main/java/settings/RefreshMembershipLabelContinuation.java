/*
 * Carries CloudStateCollector.refreshMembershipLabel across its suspensions. It holds the
 * collector, the last value it was resumed with and a state int. Each resume stores that value,
 * sets the sign bit on the state and calls the method again, passing itself. The method is
 * re-entered once per resume, on the collector given at construction.
 */
package settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.cloud.tasks.CloudStateCollector;

/**
 * Continuation used by {@link CloudStateCollector#refreshMembershipLabel(Continuation)}.
 *
 * <p>Stores the resumed result and suspension state and re-enters the
 * collector's method with itself.</p>
 */
public final class RefreshMembershipLabelContinuation extends ContinuationImpl {

    /** Suspension state flags. */
    public int resultState;

    /** Collector saved across a suspension. */
    public CloudStateCollector dataSource;

    /** Result passed in when the continuation is resumed. */
    public Object pendingResult;

    /** Collector whose method is resumed. */
    public final CloudStateCollector source;

    /**
     * Constructs a new {@link RefreshMembershipLabelContinuation} bound to a specific source.
     *
     * @param source The {@link CloudStateCollector} to resume.
     * @param completion The parent continuation to complete after processing.
     */
    public RefreshMembershipLabelContinuation(CloudStateCollector source, Continuation completion) {
        // completion is the caller's continuation. ContinuationImpl takes its coroutine context
        // from it and resumes it once the method returns a final result.
        super(completion);
        // The collector is fixed for the continuation's whole life, so every resume re-enters this
        // same instance.
        this.source = source;
    }

    /**
     * Called when coroutine resumes after suspension.
     *
     * <p>This method stores the latest result and delegates control back to
     * {@link CloudStateCollector#refreshMembershipLabel(Continuation)} to continue execution.</p>
     *
     * @param $result The value returned from the asynchronous operation.
     * @return The suspended execution returned by parent call.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        // The resumed value is stored before the collector's method is re-entered so it is
        // available there.
        this.pendingResult = $result;
        // The OR keeps existing state bits and adds the sign bit; state 1 becomes -2147483647.
        this.resultState |= Integer.MIN_VALUE;
        // Whatever refreshMembershipLabel returns goes back unchanged to whoever resumed this
        // continuation.
        return this.source.refreshMembershipLabel(this);
    }
}
