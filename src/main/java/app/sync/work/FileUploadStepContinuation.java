package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;

public final class FileUploadStepContinuation extends ContinuationImpl {
    public ObjectRef holder;
    public ObjectRef otherHolder;
    public File file;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public FileUploadStepContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Here the continuation comes first in uploadOriginalFile's arguments, and the two
        // trailing arguments are null.
        return this.owner.uploadOriginalFile(this, null, null);
    }
}
