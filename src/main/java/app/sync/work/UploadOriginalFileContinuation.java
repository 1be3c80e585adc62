/*
 * Resumption state for MediaSyncWork.uploadOriginalFile: two ObjectRef boxes and a File stay alive
 * across suspension with result and label. ObjectRef boxes a mutable reference, so values assigned
 * through holder or otherHolder before a suspension are still visible after it.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;

public final class UploadOriginalFileContinuation extends ContinuationImpl {
    public ObjectRef holder;
    public ObjectRef otherHolder;
    public File file;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public UploadOriginalFileContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The URL and the media are null on resumption; this object goes as the continuation.
        return this.owner.uploadOriginalFile(null, null, this);
    }
}
