/*
 * Suspended state of MediaSyncWork.downloadFile. The original arguments are not passed again on
 * resumption, so a File and two strings are held in these fields instead, next to result and
 * label, and invokeSuspend returns whatever downloadFile returns.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.io.File;

public final class DownloadFileContinuation extends ContinuationImpl {
    public Object result;
    public File file;
    public String firstText;
    public String secondText;
    public int label;
    public final MediaSyncWork owner;

    public DownloadFileContinuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // All four leading arguments of owner.downloadFile are null on resumption; only this
        // object is passed as the continuation.
        return this.owner.downloadFile(null, null, null, null, this);
    }
}
