package coroutines;

/**
 * The context element, under ContinuationInterceptorKey, that decides where continuations resume.
 */
public interface ContinuationInterceptor extends Element {
}
