package app.media.folder;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.b0_2;

import app.dialog.MessageDialogFragment;
import app.picker.MediaPickerArguments;
import app.picker.PickerRouterHelper;
import settings.AccountNameResolver;

import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;
import master.app.photo.vault.modules.settings.SettingsFragment;
import master.app.photo.vault.modules.video.VideoPlayerFragment;

/**
 * Zero-argument action where actionId picks both the work and the type target must have. A target
 * of any other type throws ClassCastException on the cast.
 */
public final class DeferredAction implements W5.a_2 {

    public final int actionId;
    public final Object target;

    public DeferredAction(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        // Cases 0 and 2 to 4 return K5.u_2.a, case 1 returns the picker arguments, and the default
        // returns null.
        switch (this.actionId) {
            case 0:
                FolderSettingFragment folderSettingFragment = (FolderSettingFragment) target;
                String title = folderSettingFragment.p(2132017242);
                X5.h_2.e(title, "getString(...)");
                String content = folderSettingFragment.p(2132017503);
                X5.h_2.e(content, "getString(...)");
                MessageDialogFragment dialog = new MessageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                // The bundle is attached before FolderPopBackTask receives the dialog, so title
                // and content are in place by the time the task uses it.
                dialog.T(bundle);
                FolderPopBackTask folderPopBackTask =
                        new FolderPopBackTask(dialog, folderSettingFragment, null);
                g6.x_2.o(b0_2.g(folderSettingFragment), null, 0, folderPopBackTask, 3);
                return K5.u_2.a;
            case 1:
                s0.C_2 bucketFragment = (MediaPickerBucketFragment) target;
                Bundle arguments = bucketFragment.A;
                // Fails fast when the bucket fragment was created without arguments.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + bucketFragment + " does not have any arguments.");
                }
                // "data" must hold a MediaPickerArguments. The next line rejects a missing value,
                // and the cast rejects any other type.
                Parcelable parcelable = arguments.getParcelable("data");
                X5.h_2.c(parcelable);
                return (MediaPickerArguments) parcelable;
            case 2:
                ((PickerRouterHelper) target).navigateToPicker();
                return K5.u_2.a;
            case 3:
                SettingsFragment settingFragment = (SettingsFragment) target;
                g6.x_2.o(b0_2.g(settingFragment), null, 0, new AccountNameResolver(settingFragment, null),
                        3);
                return K5.u_2.a;
            case 4:
                ((VideoPlayerFragment) target).X();
                return K5.u_2.a;
            default:
                ((c.j_2) target).reportFullyDrawn();
                return null;
        }
    }
}
