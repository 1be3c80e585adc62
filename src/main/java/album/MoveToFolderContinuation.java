/*
 * Holds the state of one moveSelectedToFolder call across a suspension: the items, the folder, the
 * fragment and the step reached.
 */
package album;

import java.util.ArrayList;

import app.db.task.Folder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation used by ViewableMediaAlbumBaseFragment.moveSelectedToFolder.
 */
public final class MoveToFolderContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    /**
     * Marks the step to continue from; the top bit is added on each resumption.
     */
    public int label;
    public ViewableMediaAlbumBaseFragment fragment;
    public Folder folder;
    public final ViewableMediaAlbumBaseFragment outer;

    public MoveToFolderContinuation(ViewableMediaAlbumBaseFragment outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    /**
     * Stores the resumed value and sets the top bit of label, marking this call as a resumption.
     * It then re-enters moveSelectedToFolder with this continuation.
     */
    @Override
    public final Object invokeSuspend(Object p) {
        this.result = p;
        // The set top bit tells moveSelectedToFolder that it is being resumed, not called fresh;
        // for example, label 1 becomes 0x80000001.
        this.label |= 0x80000000;
        // The folder argument is null on this path; the call gets this object and the outer
        // fragment instead.
        return ViewableMediaAlbumBaseFragment.moveSelectedToFolder(this.outer, null, this);
    }
}
