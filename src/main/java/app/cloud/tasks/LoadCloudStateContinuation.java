/*
 * Holds CloudFragment.loadCloudState's progress between suspensions: the fragment it works on, a
 * flags word, a saved fragment reference and the latest result. When the awaited work resumes it,
 * invokeSuspend stores the result, marks the flags and calls loadCloudState again, passing itself
 * so that call continues from the stored state.
 */
package app.cloud.tasks;

import master.app.photo.vault.modules.cloud.CloudFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCloudStateContinuation extends ContinuationImpl {
    public int continuationFlags;
    public CloudFragment fragmentRef;
    public Object result;
    public final CloudFragment fragment;

    public LoadCloudStateContinuation(CloudFragment cloudFragment, Continuation continuation) {
        super(continuation);
        this.fragment = cloudFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit before re-entering loadCloudState with this same object.
        this.continuationFlags |= Integer.MIN_VALUE;
        // The result is stored before re-entry so loadCloudState can read it from this object.
        return CloudFragment.loadCloudState(this.fragment, this);
    }
}
