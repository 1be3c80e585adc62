// Stand-in for the Firebase sessions step that its bundled copy resumes (the library is not served
// here): a suspending call that takes a value and a continuation.
package tasks;

import kotlin.coroutines.Continuation;

public interface SuspendingTask {
    Object run(Object value, Continuation continuation);
}
