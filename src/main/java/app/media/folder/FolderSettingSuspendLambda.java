package app.media.folder;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.DBUtil;
import app.viewbinding.FolderSettingBinding;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;

/**
 * Coroutine body that fills the settings header with the folder's name and cover image.
 */
public final class FolderSettingSuspendLambda extends Q5.i implements W5.p_2 {

    public final FolderSettingFragment fragment;

    public FolderSettingSuspendLambda(FolderSettingFragment folderSettingFragment, O5.d_2 continuation) {
        super(2, continuation);
        this.fragment = folderSettingFragment;
    }

    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object obj) {
        return new FolderSettingSuspendLambda(this.fragment, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        g6.w_2 scope = (g6.w_2) obj;
        // Each run builds a fresh instance through a(), so no state carries over between runs.
        FolderSettingSuspendLambda lambda = (FolderSettingSuspendLambda) a((O5.d_2) obj2, scope);
        K5.u_2 unit = K5.u_2.a;
        lambda.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        com.google.gson.internal.sql.a_2.x(obj);
        // With no folder info nothing is bound. The same C3.a_2 call as settings action 0 runs
        // instead, and the body ends.
        if (this.fragment.folderInfo == null) {
            C3.a_2.p(this.fragment).n();
            return K5.u_2.a;
        }
        FolderSettingBinding folderSettingBinding = this.fragment.binding;
        // binding must be non-null, so this has to run while the fragment's view exists.
        X5.h_2.c(folderSettingBinding);
        String folderName = this.fragment.folderInfo.folder.name;
        ((TextView) folderSettingBinding.folderNameText).setText(folderName);
        Media cover = this.fragment.folderInfo.getCoverMedia();
        // A folder with no cover media leaves imageFolder unchanged.
        if (cover != null) {
            FolderSettingBinding folderSettingBinding2 = this.fragment.binding;
            X5.h_2.c(folderSettingBinding2);
            AppCompatImageView imageFolder = (AppCompatImageView) folderSettingBinding2.imageFolder;
            X5.h_2.e(imageFolder, "imageFolder");
            DBUtil.loadImage(imageFolder, cover.getThumbnailPath(), null, 6);
        }
        return K5.u_2.a;
    }
}
