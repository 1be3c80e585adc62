/*
 * Lets screens signal vault changes in two ways: an event on a shared flow for collectors already
 * subscribed, and a scheduled account sync for moves and trash batches. Calls of either kind
 * return at once.
 */
package sync;

import app.vault.support.VaultUtils;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * What the vault's screens tell the cloud sync about changes they made.
 */
public final class VaultChanges {
    private VaultChanges() {
    }

    /** Vault data (folders, media) changed; whoever keeps the vault in step (the cloud sync) collects this. */
    public static final MutableSharedFlow<Unit> dataChanges = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /**
     * Also when media were imported from the gallery, and when the vault opens (its data may have
     * changed while it was locked).
     */
    public static void notifyDataChanged() {
        // With no replay and one buffer slot that drops the oldest, tryEmit never fails. Signals
        // sent while nobody collects are lost, and a burst reaches a slow collector as one.
        dataChanges.tryEmit(Unit.INSTANCE);
    }

    /** Media were moved between folders on the device: the sync is asked to run. */
    public static void notifyMediaChanged() {
        // Unlike notifyDataChanged, this goes through VaultUtils instead of the flow.
        VaultUtils.scheduleAccountSync();
    }

    /** A batch of media went to the trash: the sync is asked to run. */
    public static void onBatchOperationFinished() {
        VaultUtils.scheduleAccountSync();
    }
}
