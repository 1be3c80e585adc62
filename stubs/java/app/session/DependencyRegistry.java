// Stand-in for Firebase sessions' dependency registry (the library is not served here): each
// subscriber key with its dependency, whose subscriber is read under the dependency's mutex.
package app.session;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DependencyRegistry {
    public final Map<SubscriberKey, Dependency> dependencies = new LinkedHashMap<>();

    /**
     * Suspends until each dependency's mutex is free; returns the subscribers by key, or fails on a
     * key that has no subscriber registered.
     */
    public final Object collectSubscribers(Continuation continuation) {
        SuspendContinuation frame;
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(this, continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            frame.dependencies = dependencies;
            frame.entries = new LinkedHashMap();
            frame.iterator = new LinkedHashMap(dependencies).entrySet().iterator();
        }
        while (true) {
            if (frame.label == 0) {
                Iterator iterator = frame.iterator;
                if (!iterator.hasNext()) {
                    return frame.entries;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                frame.state = (SubscriberKey) entry.getKey();
                frame.value = entry.getValue();
                frame.mutex = ((Dependency) frame.value).mutex;
                frame.label = 1;
                if (frame.mutex.lock(null, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
            frame.label = 0;
            try {
                Object subscriber = ((Dependency) frame.value).subscriber;
                if (subscriber == null) {
                    throw new IllegalStateException("Subscriber " + frame.state + " has not been registered.");
                }
                frame.entries.put(frame.state, subscriber);
            } finally {
                frame.mutex.unlock(null);
            }
        }
    }
}
