/*
 * Carries the suspended state of AlbumLoader.load. It stores the value the coroutine resumes with
 * and its label, then re-enters load with itself so the call continues where it stopped.
 */
package album;

import loader.AlbumLoader;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaAlbumSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public MediaAlbumSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return AlbumLoader.load(null, this);
    }
}
