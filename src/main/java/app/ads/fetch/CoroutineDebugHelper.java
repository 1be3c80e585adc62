package app.ads.fetch;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import app.vault.support.VaultUtils;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Static helpers under the decompile's name; the typeface file helpers are androidx.core's
 * TypefaceCompatUtil.
 */
public final class CoroutineDebugHelper {
    private CoroutineDebugHelper() {
    }

    /** Vault data (folders, media) changed; whoever keeps the vault in step (the cloud sync) collects this. */
    public static final MutableSharedFlow<Unit> dataChanges = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    public static void notifyDataChanged() {
        dataChanges.tryEmit(Unit.INSTANCE);
    }

    /** Media were imported from the gallery (the picker's name for it): as notifyDataChanged. */
    public static void reset() {
        notifyDataChanged();
    }

    public static File getTempFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        return TypefaceCompatUtil.copyToFile(file, stream);
    }

    /** The vault opened: its data may have changed while it was locked, as notifyDataChanged. */
    public static void init() {
        notifyDataChanged();
    }

    /** Media were moved between folders on the device: the sync is asked to run. */
    public static void notifyMediaChanged() {
        VaultUtils.scheduleAccountSync();
    }

    /** A batch of media went to the trash: the sync is asked to run. */
    public static void onBatchOperationFinished() {
        VaultUtils.scheduleAccountSync();
    }
}
