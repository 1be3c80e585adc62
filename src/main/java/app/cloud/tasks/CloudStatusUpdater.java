package app.cloud.tasks;

import android.widget.TextView;

import androidx.lifecycle.b0_2;

import app.functional.UnitObject;
import app.vault.databinding.CloudSyncBaseBinding;

import java.util.Locale;

import master.app.photo.vault.modules.cloud.CapacityProgressView;
import master.app.photo.vault.modules.cloud.CloudFragment;

public final class CloudStatusUpdater implements W5.l_2 {
    public final int kind;
    public final CloudFragment fragment;

    public CloudStatusUpdater(CloudFragment cloudFragment, int i) {
        this.kind = i;
        this.fragment = cloudFragment;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                // obj holds the number of done files and the total
                Integer[] numArr = (Integer[]) obj;
                int intValue = numArr[0].intValue();
                int intValue2 = numArr[1].intValue();
                // A total of zero skips all updates, which keeps the float division from producing
                // NaN or Infinity.
                if (intValue2 != 0) {
                    CloudSyncBaseBinding binding = this.fragment.binding;
                    // The binding must still exist; updates arriving after the view is gone are
                    // not expected.
                    X5.h_2.c(binding);
                    binding.leftItem.R(String.format(Locale.getDefault(), this.fragment.p(2132017348), new Object[]{Integer.valueOf(intValue)}));
                    CloudSyncBaseBinding binding2 = this.fragment.binding;
                    X5.h_2.c(binding2);
                    ((CapacityProgressView) binding2.includedLayouts.rightItem).setProgress(((float) (intValue * 1)) / ((float) intValue2));
                    CloudSyncBaseBinding binding3 = this.fragment.binding;
                    X5.h_2.c(binding3);
                    ((TextView) binding3.includedLayouts.progressText).setText(intValue + "/" + intValue2);
                }
                return UnitObject.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                // The Boolean is passed through unchanged, even if it is null.
                g6.x_2.o(b0_2.g(this.fragment), null, 0, new BackupStateTask(this.fragment, bool, null), 3);
                return UnitObject.INSTANCE;
        }
    }
}
