package app.functional;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public W5.a_2 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(W5.a_2 noArgFunction) {
        this.initializer = noArgFunction;
        this.value = UninitializedMarker.UNINITIALIZED;
        // The lock is the instance itself, so outside code synchronizing on this object blocks
        // initialization.
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object obj = this.value;
        if (obj != UninitializedMarker.UNINITIALIZED) {
            return obj;
        }
        Object obj2;
        // The value is checked again under the lock because another thread may have finished
        // between the two checks; the initializer runs at most once.
        synchronized (this.lock) {
            obj2 = this.value;
            if (obj2 == UninitializedMarker.UNINITIALIZED) {
                W5.a_2 noArgFunction = this.initializer;
                X5.h_2.c(noArgFunction);
                // If this throws, value stays unset and the initializer is kept, so the next call
                // tries again.
                obj2 = noArgFunction.c();
                this.value = obj2;
                this.initializer = null;
            }
        }
        return obj2;
    }

    @Override
    public String toString() {
        return this.value != UninitializedMarker.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
