package app.functional;

import java.io.Serializable;

/**
 * Has no locking or volatile fields. Concurrent callers may each run the initializer, so use it
 * from one thread only.
 */
public final class UnsafeLazy implements Lazy, Serializable {
    public W5.a_2 initializer;
    public Object value;

    @Override
    public Object getValue() {
        if (this.value == UninitializedMarker.UNINITIALIZED) {
            W5.a_2 noArgFunction = this.initializer;
            X5.h_2.c(noArgFunction);
            this.value = noArgFunction.c();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public String toString() {
        return this.value != UninitializedMarker.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
