package app.picker;

import android.view.MenuItem;

import java.util.Map;

import app.ads.AdUseRequest;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

import kotlin.jvm.internal.Intrinsics;

import menu.MenuItemClickHandler;
import result.ResultCallback;

public final class BucketFragmentCallbacks implements ResultCallback, MenuItemClickHandler {
    public final MediaPickerBucketFragment fragment;

    public BucketFragmentCallbacks(MediaPickerBucketFragment mediaPickerBucketFragment) {
        this.fragment = mediaPickerBucketFragment;
    }

    @Override
    public void onResult(Object obj) {
        Map map = (Map) obj;
        AdUseRequest callback = this.fragment.systemPickerCallback;
        if (callback != null) {
            Intrinsics.checkNotNull(map);
            callback.handleResult(map);
        }
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 2131361869) {
            this.fragment.reselectSystemPicker();
        }
    }
}
