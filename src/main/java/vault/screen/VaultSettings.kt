/*
 * Holds process-wide state in one object: the app context that getDefaultStore needs, cached flags
 * filled by other code, and accessors for the "settings" preferences DataStore and the AppConfig
 * instance. Several members are aliases that return the same store or config under other names.
 */
package vault.screen

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import config.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for the name "settings", so getStore gives the same
 * store for any Context.
 */
val Context.dataStore by preferencesDataStore(name = "settings")
object VaultSettings {
    @JvmField
    var appContext: Context? = null
    var lastCheckTime: Long = 0
    @JvmField
    var isFreeVersion: Boolean = false
    @JvmField
    var isPremium: Boolean = false

    // reuse logic for read
    suspend inline fun <T> readSetting(
        store: DataStore<Preferences>,
        key: Preferences.Key<T>,
        default: T
    ): T {
        // first() takes only the current snapshot; a stored value wins, and an absent key yields
        // the default.
        val parsed = store.data.map { it[key] }.first()
        return if (parsed != null) parsed else default
    }

    @JvmStatic
    fun getFirebaseInstance(): AppConfig = AppConfig.getInstance()
    fun getStore(context: Context): DataStore<Preferences> = context.dataStore
    // This throws if appContext has not been set.
    fun getDefaultStore(): DataStore<Preferences> = getStore(this.appContext!!)

    // The same store and config under the other names callers use.
    val defaultStore: DataStore<Preferences>
        @JvmName("defaultStore") get() = getDefaultStore()
    val default: DataStore<Preferences>
        @JvmName("defaultDataStore") get() = getDefaultStore()
    fun dataStore(): DataStore<Preferences> = getDefaultStore()
    val firebaseInstance: AppConfig
        @JvmName("firebaseConfig") get() = getFirebaseInstance()
    @JvmStatic
    fun remoteConfig(): AppConfig = getFirebaseInstance()
    // premium reads and writes isPremium, so both names share one value.
    var premium: Boolean
        get() = isPremium
        set(value) {
            isPremium = value
        }
    // These keys are aliases of the PreferenceKeys entries.
    val USED_CAPACITY: Preferences.Key<Int> = PreferenceKeys.usedCapacityKey
    val MAX_CAPACITY: Preferences.Key<Int> = PreferenceKeys.maxCapacityKey
}
