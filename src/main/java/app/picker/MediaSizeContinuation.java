/*
 * Continuation object for a suspended VaultUtils.saveVideoToVault call, with fields that persist
 * across that suspension. On resume, invokeSuspend stores the result and sets the top bit of
 * resultState, keeping its lower bits. It then re-enters saveVideoToVault with null arguments and
 * this object, returning its result.
 */
package app.picker;

import android.graphics.Point;

import java.io.File;

import master.app.photo.vault.modules.media.picker.LocalMediaData;

import app.vault.support.VaultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaSizeContinuation extends ContinuationImpl {
    public String key;
    public File file;
    public Point size;
    public Object result;
    public int resultState;
    public LocalMediaData media;
    public String name;

    public MediaSizeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return VaultUtils.saveVideoToVault(null, null, this);
    }
}
