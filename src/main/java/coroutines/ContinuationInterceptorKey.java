/*
 * Singleton key under which a context stores its continuation interceptor.
 */
package coroutines;

public final class ContinuationInterceptorKey implements Key {
    public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}
