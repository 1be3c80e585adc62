/*
 * Sets the fragment's two backup switches from stored preferences. The right switch shows whether
 * backup is on. The left switch shows Wi-Fi-only and can only be changed while backup is on.
 */
package app.cloud.tasks

import repository.CloudRepositoryHelper
import com.google.android.material.switchmaterial.SwitchMaterial
import master.app.photo.vault.modules.cloud.CloudFragment
import vault.screen.PreferenceKeys

class LoadSwitchStateTask(private val fragment: CloudFragment) {


    suspend operator fun invoke() {
        val enableBackupSwitch = CloudRepositoryHelper.readBoolean(PreferenceKeys.enableBackupKey, false)
        val backupOnlyWifiSwitch = CloudRepositoryHelper.readBoolean(PreferenceKeys.backupOnlyWifiKey, true)
        // Throws if the fragment's binding is null, so this must run while the fragment's view
        // exists.
        val binding=fragment.binding!!

        (binding.contentBinding.rightItem as SwitchMaterial).isChecked = enableBackupSwitch
        (binding.contentBinding.leftItem as SwitchMaterial).isEnabled = enableBackupSwitch

        (binding.contentBinding.leftItem as SwitchMaterial).isChecked = backupOnlyWifiSwitch
    }
}
