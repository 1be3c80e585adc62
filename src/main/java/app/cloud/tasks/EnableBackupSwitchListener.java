/*
 * Handles changes to the enable-backup switch in CloudFragment. Every change is logged. Only a
 * change made while the button is pressed launches SyncCloudToggleTask in the fragment's lifecycle
 * scope, with the new state and the included views. Turning the switch on also calls
 * BackupScheduler.schedule.
 */
package app.cloud.tasks;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import app.vault.databinding.IncludedViews;

import master.app.photo.vault.modules.cloud.CloudFragment;
import sync.BackupScheduler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EnableBackupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CloudFragment fragment;
    public final IncludedViews dependency;

    public EnableBackupSwitchListener(CloudFragment cloudFragment, IncludedViews dependency) {
        this.fragment = cloudFragment;
        this.dependency = dependency;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.d("CloudFragment", "switchEnableBackup changed " + isChecked + " <" + compoundButton.isPressed() + ">");
        // Changes made by calling setChecked while the button is not pressed are only logged, so
        // they neither launch the task nor schedule.
        if (compoundButton.isPressed()) {
            CloudFragment cloudFragment = this.fragment;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCloudToggleTask(isChecked, this.dependency, cloudFragment, null));
            if (isChecked) {
                // launch returns without waiting, so scheduling happens while SyncCloudToggleTask
                // may still be running.
                BackupScheduler.schedule();
            }
        }
    }
}
