/*
 * Bridges a platform OutcomeReceiver callback to a suspended coroutine: the first of onResult or
 * onError resumes the continuation with the value or with a failure. The inherited AtomicBoolean
 * records whether an outcome has arrived.
 */
package compat;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuation cancellableContinuation) {
        super(false);
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onError(Throwable th) {
        // compareAndSet lets only the first callback resume, even across threads, since a
        // continuation may be resumed only once.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(com.google.gson.internal.sql.AppUtilsKt.failure(th));
        }
    }

    @Override
    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(obj);
        }
    }

    @Override
    public final String toString() {
        // Prints the flag, for example "ContinuationOutcomeReceiver(outcomeReceived = true)".
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
