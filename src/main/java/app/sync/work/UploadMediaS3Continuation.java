/*
 * Suspended state of MediaSyncWork.uploadMediaS3. It keeps a Media, a GenerateS3UrlResponse, a
 * string and an untyped value across suspension besides result and label; the resumed call gets
 * null as its first argument, so only these fields carry values over, and invokeSuspend returns
 * that call's value.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.network.beans.GenerateS3UrlResponse;

public final class UploadMediaS3Continuation extends ContinuationImpl {
    public Object result;
    public Object value;
    public String text;
    public GenerateS3UrlResponse urlResponse;
    public Media media;
    public int label;
    public final MediaSyncWork owner;

    public UploadMediaS3Continuation(MediaSyncWork owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Resumes owner.uploadMediaS3 with this object as its continuation. Only the sign bit of
        // label is set, so its lower 31 bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadMediaS3(null, this);
    }
}
