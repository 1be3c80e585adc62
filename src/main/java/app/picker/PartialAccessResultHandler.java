/*
 * Handles a permission result map by reloading the bucket screen's media through its view model.
 */
package app.picker;

import java.util.Map;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

/**
 * The bucket screen's answer to asking again for partial access (kind 1, the decompiled name):
 * whatever the user picked, the gallery is read again so the buckets show what is visible now.
 */
public final class PartialAccessResultHandler {
    public final int kind;
    public final MediaPickerBucketFragment fragment;

    public PartialAccessResultHandler(int kind, MediaPickerBucketFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void handleResult(Map result) {
        // This runs once for every result delivered, so each answered request causes exactly one
        // reload.
        fragment.getViewModel().loadMediaData();
    }
}
