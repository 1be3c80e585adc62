/*
 * getKey names the slot that this element fills in any context.
 */
package coroutines;

/**
 * A member of a CoroutineContext, which is itself a context holding only this element.
 */
public interface Element extends CoroutineContext {
    Key getKey();
}
