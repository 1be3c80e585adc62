/*
 * Lazy value whose initializer runs at most once, guarded by double-checked locking on the
 * instance itself. The volatile field lets reads after initialization skip the lock. The first
 * caller inside the lock runs the initializer, stores the result and drops the initializer.
 */
package app.functional;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 noArgFunction) {
        this.initializer = noArgFunction;
        this.value = UninitializedMarker.UNINITIALIZED;
        // The lock is the instance itself, so outside code that synchronizes on this object shares
        // it.
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object obj = this.value;
        if (obj != UninitializedMarker.UNINITIALIZED) {
            return obj;
        }
        Object obj2;
        synchronized (this.lock) {
            // The value is read again under the lock because another thread may have set it
            // between the first check and entering the block.
            obj2 = this.value;
            if (obj2 == UninitializedMarker.UNINITIALIZED) {
                Function0 noArgFunction = this.initializer;
                Intrinsics.checkNotNull(noArgFunction);
                // If the initializer throws, value keeps the marker and the initializer is kept,
                // so a later call tries again.
                obj2 = noArgFunction.invoke();
                this.value = obj2;
                this.initializer = null;
            }
        }
        return obj2;
    }

    @Override
    public boolean isInitialized() {
        return this.value != UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return this.value != UninitializedMarker.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
