package app.media.folder;

import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

/**
 * Holds the state of one suspended loadFolderInfo call. result and label carry it between
 * resumptions.
 */
public final class FolderSettingContinuation extends Q5.c_2 {

    public final FolderSettingFragment fragment;
    public FolderSettingFragment fragmentRef;
    public FolderSettingFragment fragmentRefAlt;
    public int label;
    public Object result;

    public FolderSettingContinuation(FolderSettingFragment folderSettingFragment, O5.d_2 continuation) {
        super(continuation);
        this.fragment = folderSettingFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so loadFolderInfo continues with this object instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return FolderSettingFragment.loadFolderInfo(this.fragment, this);
    }
}
