/*
 * Receives a single value from a dialog or a progress source and acts on it according to actionId.
 * Mode 0 takes the text entered as a folder's new name. It ignores the text when it matches the
 * current name, warns when it is blank, and otherwise starts the rename work in the fragment's
 * lifecycle scope. Any other mode takes a download progress fraction for one media item, logs it
 * and launches MediaProgressCoroutine in the sync work's own scope.
 */
package app.media.folder;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.db.task.FolderWithMedia;
import app.sync.work.MediaProgressCoroutine;
import app.sync.work.MediaSyncWork;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

public final class FolderSettingCallback implements Function1 {

    public final int actionId;

    public final Object state;

    public final Object fragment;

    /**
     * The argument order puts state first and the action id second. State is a FolderWithMedia in
     * mode 0 and a MediaSyncWork in any other mode.
     */
    public FolderSettingCallback(Object obj, int i, Object other) {
        this.actionId = i;
        this.state = obj;
        this.fragment = other;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                String folderId = (String) obj;
                Intrinsics.checkNotNullParameter(folderId, "it");
                String str = StringsKt.trim(folderId).toString();
                FolderWithMedia folderInfo = (FolderWithMedia) this.state;
                // The comparison uses the trimmed text, so entering "  Trip " for a folder already
                // named Trip changes nothing and shows no message.
                if (!Intrinsics.areEqual(str, folderInfo.folder.getName())) {
                    boolean blank = StringsKt.isBlank(str);
                    FolderSettingFragment settingFragment = (FolderSettingFragment) this.fragment;
                    if (blank) {
                        Toast.makeText(settingFragment.requireContext(), R.string.folder_name_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        // LoadFolderTask receives the trimmed name, not the raw input.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadFolderTask(folderInfo, str,
                                settingFragment).invoke(continuation));
                    }
                }
                return Unit.INSTANCE;
            default:
                float floatValue = ((Float) obj).floatValue();
                MediaSyncWork work = (MediaSyncWork) this.state;
                Media media = (Media) this.fragment;
                Log.d("download_progress",
                        String.valueOf("[downloadMedia]: [" + work.sessionId + "] " + media.getMediaId() + " <" + floatValue + "> "));
                MediaProgressCoroutine mediaProgressCoroutine =
                        new MediaProgressCoroutine(media, floatValue, null);
                // Progress updates run in the work's scope, so they follow that work's lifetime
                // rather than any screen's lifecycle.
                BuildersKt.launch(work.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, mediaProgressCoroutine);
                return Unit.INSTANCE;
        }
    }
}
