/*
 * Lazy value with no synchronization. The first getValue runs the initializer and caches the
 * result, and later calls return the cache. Concurrent first calls may each run the initializer,
 * and each may write the field. Each read goes through the same marker check as the other lazy
 * classes.
 */
package app.functional;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnsafeLazy implements Lazy, Serializable {
    public Function0 initializer;
    public Object value;

    @Override
    public Object getValue() {
        // If the initializer throws, the marker stays and the initializer is kept, so the next
        // call retries. After a success the null initializer is never read again.
        if (this.value == UninitializedMarker.UNINITIALIZED) {
            Function0 noArgFunction = this.initializer;
            Intrinsics.checkNotNull(noArgFunction);
            this.value = noArgFunction.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    public UnsafeLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UninitializedMarker.UNINITIALIZED;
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
