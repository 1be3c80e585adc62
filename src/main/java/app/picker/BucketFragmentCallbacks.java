/*
 * Sends two kinds of callback from the bucket screen to its fragment. A multiple-permission result
 * arrives as a map and goes to partialAccessHandler when one is set. A toolbar click on the
 * select-more item reopens the system picker.
 */
package app.picker;

import android.view.MenuItem;

import java.util.Map;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import master.app.photo.vault.R;

public final class BucketFragmentCallbacks implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final MediaPickerBucketFragment fragment;

    public BucketFragmentCallbacks(MediaPickerBucketFragment mediaPickerBucketFragment) {
        this.fragment = mediaPickerBucketFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map) obj;
        PartialAccessResultHandler callback = this.fragment.partialAccessHandler;
        // When no handler is set, the result is dropped.
        if (callback != null) {
            Intrinsics.checkNotNull(map);
            callback.handleResult(map);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_select_more) {
            this.fragment.reselectSystemPicker();
            return true;
        }
        // Returning false leaves every other menu item to other listeners.
        return false;
    }
}
