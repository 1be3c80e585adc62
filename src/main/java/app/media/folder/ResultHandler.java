package app.media.folder;

import android.widget.Toast;

import androidx.lifecycle.b0_2;

import java.util.ArrayList;
import java.util.List;

import vault.screen.VaultSettings;

/**
 * actionId 0 receives the folder list. Any other value receives the name typed for a new folder.
 */
public final class ResultHandler implements W5.l_2 {

    public final int actionId;
    public final MediaBaseFolderFragment fragment;

    public ResultHandler(MediaBaseFolderFragment mediaBaseFolderFragment, int i) {
        this.actionId = i;
        this.fragment = mediaBaseFolderFragment;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.actionId) {
            case 0:
                List it = (List) obj;
                X5.h_2.c(it);
                MediaBaseFolderFragment mediaBaseFolderFragment = this.fragment;
                // Counts are saved in a separate coroutine, while the adapter is refreshed right
                // away.
                g6.x_2.o(b0_2.g(mediaBaseFolderFragment), null, 0, new MediaCountSaver(mediaBaseFolderFragment, it, null), 3);
                MediaGridAdapter mediaFolderAdapter = this.fragment.getMediaFolderAdapter();
                // The adapter's own list is refilled in place, not replaced.
                ArrayList obj2 = mediaFolderAdapter.items;
                obj2.clear();
                obj2.addAll(it);
                mediaFolderAdapter.d();
                // A remembered back index past the new end (index 5 with 3 folders) can no longer
                // match a row, so fragment.X() runs here instead.
                if (this.fragment.currentBackTransitionName != null && this.fragment.currentBackIndex > it.size() - 1) {
                    this.fragment.X();
                }
                // Flipping isPremium before the launch means WarmUpTask starts only while the flag
                // is still false.
                if (!VaultSettings.isPremium && !it.isEmpty()) {
                    VaultSettings.isPremium = true;
                    g6.x_2.o(b0_2.g(this.fragment), null, 0,
                            new WarmUpTask(2, null), 3);
                }
                return K5.u_2.a;
            default:
                String title = (String) obj;
                X5.h_2.f(title, "it");
                // The blank check uses the e6.l_2.d0 form of the name, but CreateFolderTask
                // receives title as it was entered.
                if (e6.l_2.O(e6.l_2.d0(title).toString())) {
                    Toast.makeText(this.fragment.Q(), 2132017326, 0).show();
                } else {
                    MediaBaseFolderFragment mediaBaseFolderFragment2 = this.fragment;
                    g6.x_2.o(b0_2.g(mediaBaseFolderFragment2), null, 0, new CreateFolderTask(title,
                            this.fragment, null), 3);
                }
                return K5.u_2.a;
        }
    }
}
