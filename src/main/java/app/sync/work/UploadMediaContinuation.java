/*
 * Resumption state for the static MediaSyncWork.uploadMedia. Besides work, result and label it
 * keeps an Iterator and the current Media, so an iteration's position survives a suspension, and
 * an IntRef counter, a mutable box whose int stays shared by reference, so the count it holds
 * outlives each suspension.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.IntRef;
import master.app.photo.vault.database.Media;

import java.util.Iterator;

public final class UploadMediaContinuation extends ContinuationImpl {
    public MediaSyncWork work;
    public IntRef counter;
    public Media media;
    public Iterator iterator;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public UploadMediaContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Resumes through the static MediaSyncWork.uploadMedia, passing owner explicitly. label
        // keeps its lower 31 bits with the sign bit set.
        return MediaSyncWork.uploadMedia(this.owner, this);
    }
}
