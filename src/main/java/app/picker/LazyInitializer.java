/*
 * A function object that forwards each call to producer.
 */
package app.picker;

import kotlin.jvm.functions.Function0;

/** Produces what producer produces (kind 1): the view model's owner for the bucket screen. */
public final class LazyInitializer implements Function0 {
    public final Function0 producer;
    public final int kind;

    public LazyInitializer(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every call runs producer again.
        return producer.invoke();
    }
}
