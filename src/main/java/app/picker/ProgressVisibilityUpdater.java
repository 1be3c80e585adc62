/*
 * Coroutine block that takes a Boolean and shows or hides the bucket screen's progress bar. invoke
 * unboxes the value into a fresh instance through create. invokeSuspend reads the fragment's
 * binding, which must be non-null, so the block may only run while that binding exists.
 */
package app.picker;

import android.widget.ProgressBar;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.internal.sql.AppUtilsKt;
import android.view.View;

public final class ProgressVisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final MediaPickerBucketFragment fragment;

    public ProgressVisibilityUpdater(MediaPickerBucketFragment mediaPickerBucketFragment, Continuation continuation) {
        super(2, continuation); this.fragment = mediaPickerBucketFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressVisibilityUpdater progressVisibilityUpdater = new ProgressVisibilityUpdater(this.fragment, continuation);
        // Unboxing here gives each incoming value its own instance and flag.
        progressVisibilityUpdater.visible = ((Boolean) obj).booleanValue();
        return progressVisibilityUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressVisibilityUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        boolean visible = this.visible;
        FragmentMediaPickerBucketBinding localFolderBinding = this.fragment.binding;
        // A null binding throws here before the progress bar is touched.
        Intrinsics.checkNotNull(localFolderBinding);
        ((ProgressBar) localFolderBinding.progressBar).setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
