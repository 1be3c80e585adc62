/*
 * State for MediaSyncWork.downloadOriginMedia while suspended. The Media field carries the item
 * over the suspension, since no media argument comes with the resumed call; invokeSuspend stores
 * the resumed value in result before calling back into owner.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.database.Media;

public final class DownloadOriginMediaContinuation extends ContinuationImpl {
    public Media media;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public DownloadOriginMediaContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The first argument of downloadOriginMedia is always null from here; this object is
        // passed as the continuation.
        return this.owner.downloadOriginMedia(null, this);
    }
}
