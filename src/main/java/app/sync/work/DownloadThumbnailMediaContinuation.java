/*
 * Keeps MediaSyncWork.downloadThumbnailMedia's values across suspension: the Iterator field holds
 * an iteration's position so it is not lost at a suspension point, beside the work, result and
 * label. invokeSuspend re-enters the method with this object and returns its value.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class DownloadThumbnailMediaContinuation extends ContinuationImpl {
    public MediaSyncWork work;
    public Iterator iterator;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public DownloadThumbnailMediaContinuation(MediaSyncWork owner, Continuation completion) {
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
