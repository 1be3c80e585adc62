/*
 * Runs one of several deferred actions, chosen by actionId, against a target object, and serves as
 * a no-argument callback. The caller must pair each id with a target of the matching type, because
 * each case casts target directly and a mismatch fails with ClassCastException. Two cases start
 * coroutines in the target fragment's lifecycle scope. One case reads the picker arguments back,
 * and the remaining cases each call a single method on the target.
 */
package app.media.folder;

import app.fragment.BaseFragmentHost;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dialog.VaultProgressAlertDialogFragment;
import app.picker.MediaPickerArguments;
import app.picker.PickerRouterHelper;
import settings.OpenPlansTask;

import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;
import master.app.photo.vault.modules.settings.SettingsFragment;
import master.app.photo.vault.modules.video.VideoPlayerFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

public final class DeferredAction implements Function0 {

    /**
     * Selects the case in invoke. Any value other than 0 to 4 falls to the default branch, which
     * treats target as a ComponentActivity.
     */
    public final int actionId;
    public final Object target;

    public DeferredAction(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 2 to 4 return Unit.INSTANCE, case 1 returns the picker arguments, and the default
        // returns null.
        switch (this.actionId) {
            case 0:
                // This is the path after a folder delete is confirmed. A progress dialog titled
                // with the deleting text is prepared and handed, together with the fragment, to
                // FolderPopBackTask. That task runs in the fragment's lifecycle scope, so it is
                // cancelled if that lifecycle is destroyed.
                FolderSettingFragment folderSettingFragment = (FolderSettingFragment) target;
                String title = folderSettingFragment.getString(R.string.deleting);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String content = folderSettingFragment.getString(R.string.please_wait);
                Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
                VaultProgressAlertDialogFragment dialog = new VaultProgressAlertDialogFragment();
                // The title and message travel to the dialog as fragment arguments under the keys
                // title and content.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                dialog.setArguments(bundle);
                FolderPopBackTask folderPopBackTask =
                        new FolderPopBackTask(dialog, folderSettingFragment);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(folderSettingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> folderPopBackTask.invoke(continuation));
                return Unit.INSTANCE;
            case 1:
                BaseFragmentHost bucketFragment = (MediaPickerBucketFragment) target;
                // A fragment with no argument bundle fails here with IllegalStateException. A
                // bundle that lacks the data entry fails instead at the null check below, with a
                // NullPointerException.
                Bundle arguments = bucketFragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + bucketFragment + " does not have any arguments.");
                }
                Parcelable parcelable = arguments.getParcelable("data");
                Intrinsics.checkNotNull(parcelable);
                return (MediaPickerArguments) parcelable;
            case 2:
                ((PickerRouterHelper) target).navigateToPicker();
                return Unit.INSTANCE;
            case 3:
                SettingsFragment settingFragment = (SettingsFragment) target;
                // OpenPlansTask is started inside the settings fragment's lifecycle scope rather
                // than called directly, so it shares that scope's cancellation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OpenPlansTask(settingFragment).run(continuation));
                return Unit.INSTANCE;
            // Lets a video player whose enter transition was postponed start it once this callback
            // runs.
            case 4:
                ((VideoPlayerFragment) target).startPostponedEnterTransition();
                return Unit.INSTANCE;
            default:
                ((androidx.activity.ComponentActivity) target).reportFullyDrawn();
                return null;
        }
    }
}
