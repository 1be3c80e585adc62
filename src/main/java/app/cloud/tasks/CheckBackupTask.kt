package app.cloud.tasks

import repository.CloudRepositoryHelper
import app.ads.fetch.AdMobManager
import master.app.photo.vault.modules.cloud.CloudFragment
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class CheckBackupTask(
    private val fragment: CloudFragment,
    private val isChecked: Boolean
) {
    suspend operator fun invoke() {
        com.bumptech.glide.c_2.l(VaultSettings.getDefaultStore(), BackupEnabledCoroutine(isChecked))
        fragment.handleCloudEvent(fragment.syncState, true)

        // Only the unchecked path continues; the interstitial then depends on the backup flag as
        // read at this point.
        if (isChecked) return
        if (CloudRepositoryHelper.readBoolean(PreferenceKeys.enableBackupKey, false)) {
            AdMobManager.showInterstitial()
        }

    }
}
