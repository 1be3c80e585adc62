/*
 * Feeds every emission of the default settings store into a CloudStateCollector bound to the
 * fragment, suspending while collection lasts.
 */
package settings

import app.cloud.tasks.CloudStateCollector
import master.app.photo.vault.modules.settings.SettingsFragment
import vault.screen.VaultSettings

class SettingsListenerRegistrar(
    private val fragment: SettingsFragment
) {

    suspend fun run() {
        VaultSettings
            .getDefaultStore()
            .data
            .collect(CloudStateCollector(3, fragment))
    }
}
