/*
 * Writes the rate-shown timestamp to the default preferences store in a single edit.
 */
package app.media.folder

import androidx.datastore.preferences.core.edit
import vault.screen.VaultSettings

class MarkRateShownTask {

    /**
     * This matches MarkImportedTask but passes MarkRateShownBlock instead of MarkImportedBlock.
     */
    suspend fun invoke() {
        VaultSettings.getDefaultStore().edit(
            MarkRateShownBlock(2)
        )
    }
}
