/*
 * Compared by identity; a call that returns COROUTINE_SUSPENDED delivers its real result later
 * through its continuation.
 */
package app.coroutine;

/**
 * Markers a suspending call hands back instead of a value: COROUTINE_SUSPENDED when it suspended,
 * UNDECIDED and RESUMED as the states of a SafeContinuation.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
