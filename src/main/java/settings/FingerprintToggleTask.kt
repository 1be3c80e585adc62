/*
 * Stores whether fingerprint unlock is enabled. The work is a coroutine body that can be launched
 * in a scope or run directly by calling run().
 */
package settings

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class FingerprintToggleTask(private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(enabled: Boolean, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(enabled)

    /**
     * Launching it in a scope only forwards to run; the scope itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()
    /**
     * edit suspends until the change is written to the store.
     */
    suspend fun run() {
        // SwitchStateLoader reads this same key to set the switch.
        VaultSettings.getDefaultStore().edit { preferences ->
            preferences[PreferenceKeys.isFingerprintEnabledKey] = enabled
        }
    }
}
