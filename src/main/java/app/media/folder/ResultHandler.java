/*
 * Handles one-argument results for a media folder fragment in two modes. Mode 0 receives the
 * loaded folder list. It saves the media count through MediaCountSaver, replaces the adapter's
 * items and redraws them, and releases a postponed transition whose target row no longer exists.
 * Any other mode receives a new folder name from the input dialog; it either warns that the name
 * is blank or starts CreateFolderTask.
 */
package app.media.folder;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.List;

import vault.screen.VaultSettings;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

public final class ResultHandler implements Function1 {

    public final int actionId;
    public final MediaBaseFolderFragment fragment;

    public ResultHandler(MediaBaseFolderFragment mediaBaseFolderFragment, int i) {
        this.actionId = i;
        this.fragment = mediaBaseFolderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                List it = (List) obj;
                Intrinsics.checkNotNull(it);
                MediaBaseFolderFragment mediaBaseFolderFragment = this.fragment;
                // MediaCountSaver runs in the fragment's lifecycle scope and receives the same
                // list object that is copied into the adapter below.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaBaseFolderFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MediaCountSaver(mediaBaseFolderFragment, it).run(continuation));
                MediaGridAdapter mediaFolderAdapter = this.fragment.getMediaFolderAdapter();
                ArrayList obj2 = mediaFolderAdapter.items;
                // The items list is cleared and refilled in place, then the whole grid is redrawn,
                // since individual changes are not tracked here.
                obj2.clear();
                obj2.addAll(it);
                mediaFolderAdapter.notifyDataSetChanged();
                // A remembered back index past the new end (index 5 with 3 folders) can no longer
                // match a row, so fragment.startPostponedEnterTransition() runs here instead.
                if (this.fragment.currentBackTransitionName != null && this.fragment.currentBackIndex > it.size() - 1) {
                    this.fragment.startPostponedEnterTransition();
                }
                // Flipping isPremium before the launch means MarkImportedTask starts only while the flag
                // is still false.
                if (!VaultSettings.isPremium && !it.isEmpty()) {
                    // This block runs only for a non-empty list while isPremium is false, and it
                    // sets the flag, so later deliveries skip the block.
                    VaultSettings.isPremium = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new MarkImportedTask().invoke(continuation));
                }
                return Unit.INSTANCE;
            default:
                String title = (String) obj;
                Intrinsics.checkNotNullParameter(title, "it");
                // The blank check uses the trimmed form of the name, but CreateFolderTask
                // receives title as it was entered.
                if (StringsKt.isBlank(StringsKt.trim(title).toString())) {
                    // Input such as three spaces counts as blank, so only the folder-name-empty
                    // toast appears and no folder is created.
                    Toast.makeText(this.fragment.requireContext(), R.string.folder_name_empty, Toast.LENGTH_SHORT).show();
                } else {
                    MediaBaseFolderFragment mediaBaseFolderFragment2 = this.fragment;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaBaseFolderFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CreateFolderTask(title,
                            this.fragment).invoke(continuation));
                }
                return Unit.INSTANCE;
        }
    }
}
