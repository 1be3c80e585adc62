/*
 * Following getCallerFrame repeatedly walks outward through the suspended callers.
 */
package coroutines.jvm;

/**
 * A continuation that can name the continuation which called it, for walking a chain of suspended
 * calls.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
