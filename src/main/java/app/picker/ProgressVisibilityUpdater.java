package app.picker;

import android.widget.ProgressBar;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

import coroutine.SuspendLambda;
import coroutines.Continuation;
import app.util.functions.TwoArgFunction;
import app.functional.UnitObject;
import app.db.task.ClipDataCompat;
import checks.Intrinsics;
import com.google.gson.internal.sql.a_2;

public final class ProgressVisibilityUpdater extends SuspendLambda implements TwoArgFunction {
    public boolean visible;
    public final MediaPickerBucketFragment fragment;

    public ProgressVisibilityUpdater(MediaPickerBucketFragment mediaPickerBucketFragment, Continuation continuation) {
        this.fragment = mediaPickerBucketFragment; super(2, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ProgressVisibilityUpdater progressVisibilityUpdater = new ProgressVisibilityUpdater(this.fragment, continuation);
        progressVisibilityUpdater.visible = ((Boolean) obj).booleanValue();
        return progressVisibilityUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressVisibilityUpdater) create((Continuation) obj2, Boolean.valueOf(((Boolean) obj).booleanValue()))).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.x(obj);
        boolean z = this.visible;
        ClipDataCompat localFolderBinding = this.fragment.binding;
        Intrinsics.checkNotNull(localFolderBinding);
        ((ProgressBar) localFolderBinding.progressBar).setVisibility(z ? 0 : 8);
        return UnitObject.INSTANCE;
    }
}
