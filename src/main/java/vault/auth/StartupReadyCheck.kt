package vault.auth

import vault.screen.VaultSettings

/**
 * Writes to the settings store, then opens the vault.
 */
suspend fun startupReadyCheck(owner: FingerprintFragment) {
        com.bumptech.glide.c_2.l(VaultSettings.getDefaultStore(), SaveFlowCollector(owner))
        // Runs only after the store write call returns.
        owner.openVault()
    }
