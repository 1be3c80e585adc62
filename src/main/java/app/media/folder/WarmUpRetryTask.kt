package app.media.folder

import androidx.datastore.preferences.core.edit
import vault.screen.VaultSettings

class WarmUpRetryTask {

    /**
     * This matches WarmUpTask but passes WarmUpRetryBlock instead of WarmUpBlock.
     */
    suspend fun invoke() {
        VaultSettings.getDefaultStore().edit(
            WarmUpRetryBlock(2)
        )
    }
}
