@file:JvmName("SettingReader")

package vault.screen

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** VaultSettings.readSetting under the name ResultContinuation re-enters. */
suspend fun <T> readSetting(store: DataStore<Preferences>, key: Preferences.Key<T>, default: T): T =
    VaultSettings.readSetting(store, key, default)
