/*
 * Continuation object for a suspended VaultUtils.savePhotoToVault call, with fields that persist
 * across that suspension. On resume, invokeSuspend stores the result and ORs the top bit into
 * resultState, leaving the lower bits intact. It then calls savePhotoToVault again with null
 * arguments and this object as the continuation, returning whatever that call returns.
 */
package app.picker;

import master.app.photo.vault.modules.media.picker.LocalMediaData;

import app.vault.support.VaultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaMetadataContinuation extends ContinuationImpl {
    public String key;
    public Object previousValue;
    public String bucket;
    public String directory;
    public long duration;
    public long size;
    public Object result;
    public int resultState;
    public LocalMediaData media;
    public String name;

    public MediaMetadataContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return VaultUtils.savePhotoToVault(null, null, this);
    }
}
