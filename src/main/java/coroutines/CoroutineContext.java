/*
 * Set of context elements looked up by Key, which can be combined, removed by key and folded.
 */
package coroutines;

import app.util.functions.TwoArgFunction;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext coroutineContext);

    CoroutineContext minusKey(Key key);

    Object fold(Object initial, TwoArgFunction operation);

    Element get(Key key);
}
