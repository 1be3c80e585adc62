package app.sync.work;

import coroutineimpl.ContinuationBase;
import coroutines.Completion;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
    public MediaSyncWork work;
    public Iterator iterator;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public IteratorContinuation(MediaSyncWork owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting bit 31 keeps label's lower bits before downloadThumbnailMedia is re-entered. For
        // example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadThumbnailMedia(this);
    }
}
