/*
 * Holds the suspended state of DependencyRegistry.collectSubscribers: the fields keep the lock,
 * the iterator, the maps and the current key between suspensions, and label records where
 * execution continues. When resumed, invokeSuspend stores the incoming result and calls
 * collectSubscribers again with this object.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import locks.MutexLock;

public final class SuspendContinuation extends ContinuationImpl {
    public MutexLock mutex;
    public Iterator iterator;
    public SubscriberKey state;
    public Map dependencies;
    public Map entries;
    public Object value;
    public Object result;
    public int label;
    public final DependencyRegistry owner;

    public SuspendContinuation(DependencyRegistry owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        return this.owner.collectSubscribers(this);
    }
}
