/*
 * Fills the folder settings screen with the loaded folder's name and cover image, as a coroutine
 * body run against the fragment. When folder info is absent, it leaves the screen instead. The
 * fragment's binding must exist when the body runs. The folder info is read from the fragment at
 * that moment rather than passed in.
 */
package app.media.folder;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import imaging.VaultImageLoader;
import databinding.FolderSettingBinding;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.media.folder.FolderSettingFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FolderSettingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FolderSettingFragment fragment;

    public FolderSettingSuspendLambda(FolderSettingFragment folderSettingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = folderSettingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the same fragment; only the continuation differs.
        return new FolderSettingSuspendLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each run builds a fresh instance through create(), so no state carries over between runs.
        FolderSettingSuspendLambda lambda = (FolderSettingSuspendLambda) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so calling invokeSuspend directly finishes all the work before
        // Unit is returned.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(obj);
        // With no folder info nothing is bound. The same navigateUp as settings action 0 runs
        // instead, and the body ends.
        if (this.fragment.folderInfo == null) {
            this.fragment.findNavController().navigateUp();
            return Unit.INSTANCE;
        }
        FolderSettingBinding folderSettingBinding = this.fragment.binding;
        // A null binding fails here with a NullPointerException before any text is set.
        Intrinsics.checkNotNull(folderSettingBinding);
        String folderName = this.fragment.folderInfo.folder.getName();
        ((TextView) folderSettingBinding.folderNameTxt).setText(folderName);
        Media cover = this.fragment.folderInfo.getCoverMedia();
        // With no cover media, the image view is left as it was. Otherwise the cover's thumbnail
        // path is loaded into it.
        if (cover != null) {
            FolderSettingBinding folderSettingBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(folderSettingBinding2);
            AppCompatImageView imageFolder = (AppCompatImageView) folderSettingBinding2.imageFolder;
            Intrinsics.checkNotNullExpressionValue(imageFolder, "imageFolder");
            VaultImageLoader.loadImage(imageFolder, cover.getThumbnailPath(), null, 6);
        }
        return Unit.INSTANCE;
    }
}
