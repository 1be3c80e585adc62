package vault.screen

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import config.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

val Context.dataStore by preferencesDataStore(name = "settings")
object VaultSettings {
    var appContext: Context? = null
    var lastCheckTime: Long = 0
    var isFreeVersion: Boolean = false
    var isPremium: Boolean = false

    // reuse logic for read
    suspend inline fun <T> readSetting(
        store: DataStore<Preferences>,
        key: Preferences.Key<T>,
        default: T
    ): T {
        val parsed = store.data.map { it[key] }.first()
        // The stored value wins only when the key is present; a missing key yields default.
        return if (parsed != null) parsed else default
    }

    fun getFirebaseInstance(): AppConfig = AppConfig.getInstance()
    fun getStore(context: Context): DataStore<Preferences> = context.dataStore
    // Throws when appContext has not been set before this call.
    fun getDefaultStore(): DataStore<Preferences> = getStore(this.appContext!!)
}
