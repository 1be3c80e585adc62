/*
 * Suspended state for FolderSyncHelper.prepareFolderSync, keeping a helper and a List across a
 * suspension point with result and label. The constructor fixes the owner and the completion the
 * caller supplied; invokeSuspend re-enters prepareFolderSync with this object and returns its
 * value.
 */
package app.sync.work;

import app.sync.FolderSyncHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class PrepareFolderSyncContinuation extends ContinuationImpl {
    public FolderSyncHelper helper;
    public List list;
    public Object result;
    public int label;
    public final FolderSyncHelper owner;

    public PrepareFolderSyncContinuation(FolderSyncHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE sets bit 31 only. For example, label 2 becomes 0x80000002, so
        // the low bits still read 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prepareFolderSync(this);
    }
}
