/*
 * Updates a CloudFragment from one of two value streams, chosen by kind. Kind 0 takes a
 * two-element Integer array of done and total counts. It shows them in the fragment's binding as a
 * waiting-count title, a progress fraction and a done/total label. Any other kind takes a Boolean
 * and launches UpdateHintVisibility with it in the fragment's lifecycle scope. Both paths return
 * Unit.
 */
package app.cloud.tasks;

import master.app.photo.vault.R;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import app.vault.databinding.CloudSyncBaseBinding;

import java.util.Locale;

import master.app.photo.vault.modules.cloud.CapacityProgressView;
import master.app.photo.vault.modules.cloud.CloudFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CloudStatusUpdater implements Function1 {
    public final int kind;
    public final CloudFragment fragment;

    public CloudStatusUpdater(CloudFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // obj holds the number of done files and the total
                Integer[] counts = (Integer[]) obj;
                int done = counts[0].intValue();
                int total = counts[1].intValue();
                // A zero total skips every update, which also keeps the division below from
                // running on zero. For example, 3 of 12 sets the progress to 0.25 and the label to
                // 3/12.
                if (total != 0) {
                    CloudSyncBaseBinding binding = this.fragment.binding;
                    // The binding is read three times and must be non-null each time, so this path
                    // needs the fragment's view to exist or checkNotNull throws.
                    Intrinsics.checkNotNull(binding);
                    binding.leftItem.setTitle(String.format(Locale.getDefault(), this.fragment.getString(R.string.import_waiting_count), new Object[]{Integer.valueOf(done)}));
                    CloudSyncBaseBinding binding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((CapacityProgressView) binding2.includedLayouts.rightItem).setProgress(((float) (done * 1)) / ((float) total));
                    CloudSyncBaseBinding binding3 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((TextView) binding3.includedLayouts.progressText).setText(done + "/" + total);
                }
                return Unit.INSTANCE;
            default:
                Boolean visible = (Boolean) obj;
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateHintVisibility(this.fragment, visible, null));
                return Unit.INSTANCE;
        }
    }
}
