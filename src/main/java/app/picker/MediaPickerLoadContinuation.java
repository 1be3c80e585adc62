/*
 * Holds suspension state for MediaPickerFragment.doFakeLoading: the fragment and the value the
 * coroutine resumed with. Each resume re-enters that function with this continuation.
 */
package app.picker;

import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MediaPickerLoadContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    public final MediaPickerFragment this$0;

    public MediaPickerLoadContinuation(MediaPickerFragment mediaPickerFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = mediaPickerFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Following the Kotlin coroutine convention, setting the top bit of label marks this call
        // as a resumption, so it is not treated as a fresh start.
        this.label |= Integer.MIN_VALUE;
        return MediaPickerFragment.doFakeLoading(this.this$0, 0L, this);
    }
}
