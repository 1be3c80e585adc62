/*
 * Reads go through CloudRepositoryHelper's snapshot read, and writes go straight to the same
 * store.
 */
package settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import repository.CloudRepositoryHelper
import vault.screen.VaultSettings

/** Boolean settings of the settings store, read and written one at a time. */
object Prefs {
    suspend fun getBoolean(key: Preferences.Key<Boolean>, default: Boolean): Boolean =
        CloudRepositoryHelper.getBoolean(key, default)

    /**
     * edit replaces only this key and suspends until the write is stored, so later reads see it.
     */
    suspend fun putBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
        VaultSettings.getDefaultStore().edit { it[key] = value }
    }
}
