/*
 * Thread-safe lazy value that may run its initializer more than once under contention but
 * publishes only one result. Once a value is published, getValue returns it directly. Before that,
 * each racing thread runs the initializer and tries a compare-and-set from the UNINITIALIZED
 * marker. Losing threads read the winner's value from the field. The winner then drops its
 * initializer reference.
 */
package app.functional;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class AtomicLazy implements Lazy, Serializable {
    // Updates the field "w" below; the field is looked up by that name
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "w");
    public volatile Function0 initializer;
    public volatile Object w;

    @Override
    public Object getValue() {
        Object obj = this.w;
        if (obj != UninitializedMarker.UNINITIALIZED) {
            return obj;
        }
        Function0 noArgFunction = this.initializer;
        // A null initializer means a compare-and-set has already succeeded, because the
        // initializer is cleared only after that. Control then falls through to read w.
        if (noArgFunction != null) {
            Object invoke = noArgFunction.invoke();
            // Only the first thread to publish its value wins; the others read the published one
            do {
                if (VALUE_UPDATER.compareAndSet(this, UninitializedMarker.UNINITIALIZED, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (VALUE_UPDATER.get(this) == UninitializedMarker.UNINITIALIZED);
        }
        return this.w;
    }

    public AtomicLazy(Function0 initializer) {
        this.initializer = initializer;
        this.w = UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public boolean isInitialized() {
        return this.w != UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // getValue is called only when a value exists, so toString never runs the initializer.
        return this.w != UninitializedMarker.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
