/*
 * Holds a Throwable as the failure case of a result value. Equality and hash follow the exception,
 * and toString gives Failure(exception).
 */
package app.functional;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable th) {
        // A null exception is rejected here, so hashCode can call the exception's hashCode without
        // a null check.
        Intrinsics.checkNotNullParameter(th, "exception");
        this.exception = th;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Failure)) {
            return false;
        }
        return Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}
