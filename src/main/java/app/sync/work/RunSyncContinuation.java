/*
 * Resumption state for StorageSyncWorker.runSync, the only state in this package whose owner is a
 * StorageSyncWorker, held in the worker field. It carries nothing beyond result and label;
 * invokeSuspend returns runSync's result directly, whether a value or a further suspension.
 */
package app.sync.work;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.sync.storage.StorageSyncWorker;

public final class RunSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StorageSyncWorker worker;

    public RunSyncContinuation(StorageSyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets label's sign bit without touching its lower bits, then re-enters worker.runSync
        // with this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.worker.runSync(this);
    }
}
