/*
 * Keeps MediaSyncWork.syncToLocal's values over a suspension: the work, an Iterator with its
 * current element, an untyped value and the resumed result. invokeSuspend hands these to the
 * static syncToLocal through this object alone and returns its result, possibly another
 * suspension.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class SyncToLocalContinuation extends ContinuationImpl {
    public MediaSyncWork work;
    public Object result;
    public Object value;
    public Object element;
    public Iterator iterator;
    public int label;
    public final MediaSyncWork owner;

    public SyncToLocalContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static syncToLocal with owner given explicitly. Both middle arguments are
        // always null on this path.
        return MediaSyncWork.syncToLocal(this.owner, null, null, this);
    }
}
