/*
 * Holds the suspended state of FolderSettingFragment.loadFolderInfo so that the call can be
 * continued later.
 */
package app.media.folder;

import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderSettingContinuation extends ContinuationImpl {

    public final FolderSettingFragment fragment;
    public FolderSettingFragment fragmentRef;
    public FolderSettingFragment fragmentRefAlt;
    public int label;
    public Object result;

    public FolderSettingContinuation(FolderSettingFragment folderSettingFragment, Continuation continuation) {
        super(continuation);
        this.fragment = folderSettingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resumption the delivered value is stored in result and the top bit of label is set.
        // loadFolderInfo is then re-entered with this same object rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return FolderSettingFragment.loadFolderInfo(this.fragment, this);
    }
}
