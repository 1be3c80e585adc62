package app.media.folder

import vault.screen.VaultSettings

class WarmUpRetryTask {

    /**
     * This matches WarmUpTask but passes WarmUpRetryBlock instead of WarmUpBlock.
     */
    suspend fun invoke() {
        com.bumptech.glide.c.l(
            VaultSettings.getDefaultStore(),
            WarmUpRetryBlock(2)
        )
    }
}
