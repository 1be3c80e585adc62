/*
 * One checked-change listener serves three switches, chosen by kind, with target holding the
 * object each one acts on. Kind 0 treats target as a CloudFragment and launches WifiOnlySwitchTask
 * on a pressed change. Kind 1 treats it as a SettingsFragment and allows the fingerprint toggle
 * only when VaultSettings.isPremium is true. Any other kind forwards the event to the Chip's
 * stored listener. A target of the wrong type for its kind throws ClassCastException at the cast.
 */
package app.cloud.tasks;

import master.app.photo.vault.R;
import app.fragment.BaseFragmentHost;
import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dialog.PermissionDialog;
import app.media.folder.DeferredAction;
import settings.FingerprintToggleTask;

import material.chip.Chip;

import master.app.photo.vault.modules.cloud.CloudFragment;
import master.app.photo.vault.modules.settings.SettingsFragment;

import vault.screen.VaultSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public MultiCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                Log.d("CloudFragment", "switchBackupWifiOnly changed ".concat(isChecked + " <" + compoundButton.isPressed() + ">"));
                // Only pressed changes launch the task. Changes set from code are logged and then
                // ignored.
                if (compoundButton.isPressed()) {
                    CloudFragment cloudFragment = (CloudFragment) this.target;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WifiOnlySwitchTask(cloudFragment, isChecked, null));
                    return;
                }
                return;
            case 1:
                // Unlike kind 0, changes that are not pressed return without any log line.
                if (compoundButton.isPressed()) {
                    boolean isPremium = VaultSettings.isPremium;
                    BaseFragmentHost settingsFragment = (SettingsFragment) this.target;
                    if (!isPremium) {
                        // Not premium: undo the switch and offer the upgrade instead
                        compoundButton.setChecked(false);
                        // The context, title and message are read from the fragment, so it must
                        // still be attached when the switch is pressed.
                        Context context = settingsFragment.requireContext();
                        String title = settingsFragment.getString(R.string.premium_feature);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String message = settingsFragment.getString(R.string.feature_premium_message);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        String positiveText = settingsFragment.getString(R.string.cancel);
                        String negativeText = settingsFragment.getString(R.string.join_premium);
                        Intrinsics.checkNotNullExpressionValue(negativeText, "getString(...)");
                        // The action passed to the dialog is a DeferredAction built around the
                        // settings fragment. The Cancel and join-premium labels fill the dialog's
                        // two button texts.
                        new PermissionDialog(context, title, message, false, positiveText, negativeText, null, new DeferredAction(3, settingsFragment), 64).show();
                        return;
                    }
                    // Only premium users reach this point. The switch keeps the state the user
                    // chose, and that state is handed to FingerprintToggleTask.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FingerprintToggleTask(isChecked, null));
                    return;
                }
                return;
            default:
                // When the Chip holds no listener the event is dropped. Otherwise that listener
                // receives the same button and state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) this.target).D;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
        }
    }
}
