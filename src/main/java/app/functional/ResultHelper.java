/*
 * Helper for result values stored as plain objects: a Failure stands for the error case and any
 * other value for success.
 */
package app.functional;

import java.io.Serializable;

public abstract class ResultHelper implements Serializable {
    /**
     * Returns the held exception only for a Failure. Any other value, null included, gives null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
