/*
 * Receives a coroutine's outcome through resumeWith and exposes the context it runs in.
 */
package coroutines;

public interface Continuation<T> {
    void resumeWith(Object obj);

    CoroutineContext getContext();
}
