package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import vault.screen.VaultSettings

/** The stored value under [key], or [default] when nothing is stored; waits for the read. */
fun <T : Any> getValueBlocking(key: Preferences.Key<T>, default: T): T =
    runBlocking { VaultSettings.readSetting(VaultSettings.getDefaultStore(), key, default) }

/** The stored string under [key], or null. */
fun getValueBlocking(key: Preferences.Key<String>, default: Nothing?): String? =
    runBlocking { VaultSettings.getDefaultStore().data.first()[key] ?: default }

/** The stored number under [key], or 0. */
fun getValueBlocking(key: Preferences.Key<Int>): Int = getValueBlocking(key, 0)
