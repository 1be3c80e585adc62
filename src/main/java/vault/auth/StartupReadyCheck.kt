package vault.auth

import androidx.datastore.preferences.core.edit
import vault.screen.VaultSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes to the settings store, then opens the vault.
 */
suspend fun startupReadyCheck(owner: FingerprintFragment) {
        VaultSettings.getDefaultStore().edit(SaveFlowCollector(owner, null) as suspend (MutablePreferences) -> Unit)
        // Runs only after the store write call returns.
        owner.openVault()
    }

/** The launch block Java starts as `new StartupReadyCheck(owner, null)`: runs [startupReadyCheck]. */
class StartupReadyCheck(private val owner: FingerprintFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startupReadyCheck(owner)
}
