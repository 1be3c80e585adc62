package app.media.folder

import vault.screen.VaultSettings

class WarmUpTask {

    /**
     * This matches WarmUpRetryTask except for the block it passes.
     */
    suspend fun invoke() {
        com.bumptech.glide.c.l(
            VaultSettings.getDefaultStore(),
            WarmUpBlock(2)
        )
    }
}
