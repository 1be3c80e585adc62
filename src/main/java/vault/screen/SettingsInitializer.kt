package vault.screen

import androidx.datastore.preferences.core.edit
import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import repository.CloudRepositoryHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the device id entry when the settings store has none yet.
 */
suspend fun settingsInitializer(app: Context) {
        val buffer = CloudRepositoryHelper.read(
            PreferenceKeys.deviceIdKey, null as String?
        )
        // Only a missing entry triggers the write; an existing device id is kept.
        if (buffer == null) {
            val store = VaultSettings.getStore(app)
            store.edit(DeviceIdWriter(2, null) as suspend (MutablePreferences) -> Unit)
        }
    }

/** The launch block Java starts as `new SettingsInitializer(app, null)`: runs [settingsInitializer]. */
class SettingsInitializer(private val app: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = settingsInitializer(app)
}
