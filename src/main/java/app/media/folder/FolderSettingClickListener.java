/*
 * Reacts to taps in a folder settings screen by navigating up, asking for delete confirmation or
 * offering a rename. Confirmation routes through DeferredAction id 0, which shows a progress
 * dialog and starts FolderPopBackTask. Rename routes through FolderSettingCallback id 0, which
 * validates the new name before acting. In both dialog paths nothing further runs until the user
 * confirms.
 */
package app.media.folder;

import android.content.Context;
import android.view.View;

import app.dialog.InputDialog;
import app.dialog.PermissionDialog;

import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.R;

/**
 * Shared click handler for the folder settings buttons. actionId 0 navigates up from the fragment, 1
 * opens a confirmation dialog, and any other value opens the rename input.
 */
public final class FolderSettingClickListener implements View.OnClickListener {

    public final int actionId;
    public final FolderSettingFragment fragment;

    public FolderSettingClickListener(FolderSettingFragment folderSettingFragment, int i) {
        this.actionId = i;
        this.fragment = folderSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                fragment.findNavController().navigateUp();
                return;
            case 1:
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.confirm_delete);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String description = fragment.getString(R.string.delete_folder_message);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                // The delete work is deferred: the dialog invokes this callback only on
                // confirmation. The callback then shows the deleting progress dialog and launches
                // FolderPopBackTask.
                DeferredAction confirmCallback = new DeferredAction(0, fragment);
                new PermissionDialog(context, title, description, false, null, null, null,
                        confirmCallback, 120).show();
                return;
            default:
                // Until the folder info has loaded, the rename button does nothing, because the
                // dialog needs the current name as its starting text.
                if (fragment.folderInfo != null) {
                    Context context2 = fragment.requireContext();
                    String string = fragment.getString(R.string.change_folder_name);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String folderName = fragment.folderInfo.folder.getName();
                    String string2 = fragment.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = fragment.getString(R.string.confirm);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // The callback captures the folder info as it is at click time, so its
                    // unchanged-name check compares against that snapshot.
                    FolderSettingCallback folderSettingCallback =
                            new FolderSettingCallback(this.fragment.folderInfo, 0, fragment);
                    new InputDialog(context2, string, folderName,
                            string2,
                            string3, folderSettingCallback).show();
                    return;
                }
                return;
        }
    }
}
