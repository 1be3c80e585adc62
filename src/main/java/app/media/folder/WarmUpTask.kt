package app.media.folder

import androidx.datastore.preferences.core.MutablePreferences
import vault.screen.VaultSettings

class WarmUpTask {

    /**
     * This matches WarmUpRetryTask except for the block it passes.
     */
    suspend fun invoke() {
        com.bumptech.glide.c.l(
            VaultSettings.getDefaultStore(),
            FirstRunCoroutine(2, null) as suspend (MutablePreferences) -> Unit
        )
    }
}
