package app.cloud.tasks;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.internal.measurement.Q1_2;

import master.app.photo.vault.modules.cloud.CloudFragment;
import sync.BackupScheduler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EnableBackupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CloudFragment fragment;
    public final Q1_2 dependency;

    public EnableBackupSwitchListener(CloudFragment cloudFragment, Q1_2 dependency) {
        this.fragment = cloudFragment;
        this.dependency = dependency;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Log.d("CloudFragment", "switchEnableBackup changed " + z + " <" + compoundButton.isPressed() + ">");
        // Calls to setChecked from code also fire this listener, but isPressed is false then, so
        // only real taps launch the task.
        if (compoundButton.isPressed()) {
            CloudFragment cloudFragment = this.fragment;
            // The toggle runs as a launched task, so the switch can show the new state before it
            // completes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCloudToggleTask(z, this.dependency, cloudFragment, null));
            // This extra call runs only when backup is being turned on, after the task is
            // launched.
            if (z) {
                BackupScheduler.schedule();
            }
        }
    }
}
