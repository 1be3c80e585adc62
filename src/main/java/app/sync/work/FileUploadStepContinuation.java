package app.sync.work;

import coroutineimpl.ContinuationBase;
import coroutines.Completion;
import langsupport.ObjectHolder;

import java.io.File;

public final class FileUploadStepContinuation extends ContinuationBase {
    public ObjectHolder holder;
    public ObjectHolder otherHolder;
    public File file;
    public Object result;
    public int label;
    public final MediaSyncWork owner;

    public FileUploadStepContinuation(MediaSyncWork owner, Completion completion) {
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
