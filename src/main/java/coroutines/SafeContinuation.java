/*
 * Wraps a continuation so that it is resumed at most once, and so that a result arriving before
 * the caller asks for it is returned directly instead of through the delegate. The result field
 * moves between states by atomic compare-and-set. It starts as UNDECIDED, then becomes either the
 * actual result (resume came first) or COROUTINE_SUSPENDED (getOrThrowResult came first). From
 * COROUTINE_SUSPENDED it moves to RESUMED when the late result is forwarded to the delegate, and a
 * second resume throws IllegalStateException.
 */
package coroutines;

import app.coroutine.CoroutineSingletons;
import app.functional.Failure;
import coroutines.jvm.CallerFrame;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, CallerFrame {
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation delegate;
    private volatile Object result;

    public SafeContinuation(Continuation delegate) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = delegate;
        this.result = undecided;
    }

    /**
     * Called by the suspending side after starting work. It returns the stored value, rethrows a
     * stored failure, or returns COROUTINE_SUSPENDED when no result is there yet.
     */
    public final Object getOrThrowResult() {
        Object result = this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
        if (result == coroutineSingletons) {
            boolean compareAndSet;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Claims the undecided slot; if a racing resume stores its result first, the loop ends
            // and that result is read below.
            do {
                compareAndSet = atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, coroutineSingletons2);
                if (compareAndSet) {
                    return coroutineSingletons2;
                }
            } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
            result = this.result;
        }
        // The result has already gone to the delegate, so this caller must still report
        // suspension.
        if (result == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        if (result instanceof Failure) {
            // Failure holds an exception in place of a value; it is thrown unchecked, so the
            // caller sees the original throwable type.
            throw sneakyThrow(((Failure) result).exception);
        }
        return result;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        // Returns the delegate only when it is itself a CallerFrame, otherwise null.
        Continuation continuation = this.delegate;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        boolean compareAndSet;
        while (true) {
            Object result2 = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            // Resume came first: storing the result lets getOrThrowResult return it without any
            // delegate call.
            if (result2 == coroutineSingletons) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
                do {
                    compareAndSet = atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, result);
                    if (compareAndSet) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
            } else {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The caller has already suspended, so the result is passed to the delegate, but
                // only by the call that moves the state to RESUMED, which stops a second forward.
                if (result2 == coroutineSingletons2) {
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = RESULT_UPDATER;
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
                    do {
                        compareAndSet = atomicReferenceFieldUpdater2.compareAndSet(this, coroutineSingletons2, coroutineSingletons3);
                        if (compareAndSet) {
                            this.delegate.resumeWith(result);
                            return;
                        }
                    } while (atomicReferenceFieldUpdater2.get(this) == coroutineSingletons2);
                } else {
                    // Any other state means a result was already stored or forwarded.
                    throw new IllegalStateException("Already resumed");
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
