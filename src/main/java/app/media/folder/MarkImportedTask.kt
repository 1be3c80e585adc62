/*
 * Sets the media-imported flag in the default preferences store through a single edit.
 */
package app.media.folder

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.MutablePreferences
import vault.screen.VaultSettings

class MarkImportedTask {

    /**
     * This matches MarkRateShownTask except for the block it passes.
     */
    suspend fun invoke() {
        // The block is built with no continuation. The edit calls its invoke, which binds a copy
        // to the preferences being edited.
        VaultSettings.getDefaultStore().edit(
            MarkImportedBlock(2, null) as suspend (MutablePreferences) -> Unit
        )
    }
}
