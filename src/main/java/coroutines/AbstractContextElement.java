/*
 * Base for a coroutine context that holds a single element under a fixed key. fold hands just this
 * element to the operation once, while lookup, removal and combining go to the shared
 * ContextElements helpers; plus, fold and getKey cannot be overridden.
 */
package coroutines;

import app.util.functions.TwoArgFunction;

public abstract class AbstractContextElement implements Element {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, TwoArgFunction operation) {
        // With one element the fold is a single step; for example, FOLD_TO_STRING with an empty
        // start yields this element's toString.
        return operation.invoke(initial, this);
    }

    @Override
    public Element get(Key key) {
        return coroutines.ContextElements.get(this, key);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return coroutines.ContextElements.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return coroutines.ContextElements.plus(this, context);
    }
}
