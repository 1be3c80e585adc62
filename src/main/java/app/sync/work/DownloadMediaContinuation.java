/*
 * Holds MediaSyncWork.downloadMedia's values across suspension: the work, a Media, two untyped
 * values and the resumed result. The constructor ties it to its owner and the caller's completion;
 * invokeSuspend returns what the static downloadMedia returns, which may be a further suspension.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.database.Media;

public final class DownloadMediaContinuation extends ContinuationImpl {
    public Object result;
    public MediaSyncWork work;
    public Object value;
    public Object element;
    public Media media;
    public int label;
    public final MediaSyncWork owner;

    public DownloadMediaContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Resumes through the static MediaSyncWork.downloadMedia, passing owner explicitly, after
        // only the sign bit of label is set.
        return MediaSyncWork.downloadMedia(this.owner, this);
    }
}
