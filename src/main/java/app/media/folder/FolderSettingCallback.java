package app.media.folder;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.b0_2;

import app.db.task.FolderWithMedia;
import app.sync.work.MediaProgressCoroutine;
import app.sync.work.MediaSyncWork;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

/**
 * One-argument callback whose actionId changes the meaning of state and fragment. Id 0 takes the
 * rename text with a FolderWithMedia and FolderSettingFragment; any other id takes download
 * progress with a MediaSyncWork and Media.
 */
public final class FolderSettingCallback implements W5.l_2 {

    public final int actionId;

    public final Object state;

    public final Object fragment;

    public FolderSettingCallback(Object obj, int i, Object other) {
        this.actionId = i;
        this.state = obj;
        this.fragment = other;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.actionId) {
            case 0:
                String folderId = (String) obj;
                X5.h_2.f(folderId, "it");
                String str = e6.l_2.d0(folderId).toString();
                FolderWithMedia folderInfo = (FolderWithMedia) this.state;
                // If the processed text equals the current name, nothing happens. Otherwise it
                // either shows a toast or launches LoadFolderTask with the new name.
                if (!X5.h_2.a(str, folderInfo.folder.name)) {
                    boolean blank = e6.l_2.O(str);
                    FolderSettingFragment settingFragment = (FolderSettingFragment) this.fragment;
                    if (blank) {
                        Toast.makeText(settingFragment.Q(), 2132017326, 0).show();
                    } else {
                        g6.x_2.o(b0_2.g(settingFragment), null, 0, new LoadFolderTask(folderInfo, str,
                                settingFragment, null), 3);
                    }
                }
                return K5.u_2.a;
            default:
                // Progress must arrive as a Float. Each value launches its own
                // MediaProgressCoroutine in work.scope.
                float floatValue = ((Float) obj).floatValue();
                MediaSyncWork work = (MediaSyncWork) this.state;
                Media media = (Media) this.fragment;
                // Log example: "[downloadMedia]: [s1] 42 <0.5> ".
                Log.d("download_progress",
                        String.valueOf("[downloadMedia]: [" + work.sessionId + "] " + media.getMediaId() + " <" + floatValue + "> "));
                MediaProgressCoroutine mediaProgressCoroutine =
                        new MediaProgressCoroutine(media, floatValue, null);
                g6.x_2.o(work.scope, null, 0, mediaProgressCoroutine, 3);
                return K5.u_2.a;
        }
    }
}
