package app.picker;

import android.graphics.Point;

import java.io.File;

import master.app.photo.vault.modules.media.picker.LocalMediaData;

import app.vault.support.VaultUtils;

/**
 * These fields carry the state of saveVideoToVault between its suspensions.
 */
public final class MediaSizeContinuation extends Q5.c_2 {
    public String key;
    public File file;
    public Point size;
    public Object result;
    public int resultState;
    public LocalMediaData media;
    public String name;

    public MediaSizeContinuation(O5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // The top bit of resultState is set before saveVideoToVault is re-entered with null
        // arguments and this object, which carries the result.
        this.resultState |= Integer.MIN_VALUE;
        return VaultUtils.saveVideoToVault(null, null, this);
    }
}
