package app.cloud.tasks;

import master.app.photo.vault.modules.cloud.CloudFragment;

public final class CloudFragmentContinuation extends Q5.c_2 {
    public int continuationFlags;
    public CloudFragment fragmentRef;
    public Object result;
    public final CloudFragment fragment;

    public CloudFragmentContinuation(CloudFragment cloudFragment, O5.d_2 continuation) {
        super(continuation);
        this.fragment = cloudFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Sets the top bit before re-entering loadCloudState with this same object.
        this.continuationFlags |= Integer.MIN_VALUE;
        // The result is stored before re-entry so loadCloudState can read it from this object.
        return CloudFragment.loadCloudState(this.fragment, this);
    }
}
