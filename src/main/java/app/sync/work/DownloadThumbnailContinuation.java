/*
 * Suspended state of MediaSyncWork.downloadThumbnail: one Media, the resumed result and label. Its
 * shape matches the origin-media state; owner is final, so every resumption calls back into the
 * same MediaSyncWork instance that created it.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.database.Media;

public final class DownloadThumbnailContinuation extends ContinuationImpl {
    public Media media;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public DownloadThumbnailContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the first argument of downloadThumbnail, with this object going along as
        // the continuation.
        return this.owner.downloadThumbnail(null, this);
    }
}
