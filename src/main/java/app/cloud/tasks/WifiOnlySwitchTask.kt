/*
 * Runs when the switch changes. It writes isChecked to the default preference store through
 * WifiOnlyBackupCoroutine, then refreshes the fragment with its current sync state. Only when the
 * switch was turned off may it go on to show an interstitial.
 */
package app.cloud.tasks

import androidx.datastore.preferences.core.edit
import repository.CloudRepositoryHelper
import app.ads.fetch.AdMobManager
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.modules.cloud.CloudFragment
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class WifiOnlySwitchTask(
    private val fragment: CloudFragment,
    private val isChecked: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(fragment: CloudFragment, isChecked: Boolean, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(fragment, isChecked)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // edit suspends until the preference write completes, so updateState runs only after the
        // new value is stored.
        VaultSettings.getDefaultStore().edit(WifiOnlyBackupCoroutine(isChecked, null) as suspend (MutablePreferences) -> Unit)
        fragment.updateState(fragment.syncState, true)

        // Only the unchecked path continues; the interstitial then depends on the backup flag as
        // read at this point.
        if (isChecked) return
        if (CloudRepositoryHelper.readBoolean(PreferenceKeys.enableBackupKey, false)) {
            AdMobManager.showInterstitial()
        }

    }
}
