/*
 * Pairs a mutex lock with an optional subscriber as a value type: equals, hashCode and toString
 * all cover both fields. The subscriber starts null and can be reassigned, so the hash of an
 * instance changes once a subscriber is set.
 */
package app.session;

import locks.DefaultMutexLock;
import locks.MutexLock;

import kotlin.jvm.internal.Intrinsics;

import subscribers.Subscriber;

public final class Dependency {

    public final MutexLock mutex;
    public Subscriber subscriber;

    public Dependency(DefaultMutexLock mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dep = (Dependency) obj;
        if (!Intrinsics.areEqual(this.mutex, dep.mutex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriber, dep.subscriber)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual factor of 31 to combine the two fields; a null subscriber contributes 0.
        int result = mutex.hashCode() * 31;
        Subscriber current = subscriber;
        return result + (current == null ? 0 : current.hashCode());
    }

    public final String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ')';
    }
}
