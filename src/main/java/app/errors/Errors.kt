/*
 * An unchecked wrapper for any throwable, and a handler that turns it into a value.
 */
package app.errors

class WrappedException(cause: Throwable?) : RuntimeException(cause)

interface ThrowingHandler {
    fun handleException(exception: WrappedException): Any
}
