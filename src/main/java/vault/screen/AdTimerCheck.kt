/*
 * Loads start-up values from CloudRepositoryHelper into VaultSettings in a fixed order: first the
 * first-run timestamp, then the account type, then the media-imported flag. The timestamp is
 * rewritten through FirstRunTimestampWriter when it is missing or later than the clock.
 */
package vault.screen

import androidx.datastore.preferences.core.edit
import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import repository.CloudRepositoryHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun adTimerCheck(app: Context) {
        val pExtra = CloudRepositoryHelper.readLong(
            PreferenceKeys.firstRunTimestampKey, 0L
        )
        VaultSettings.lastCheckTime = pExtra
        val now = System.currentTimeMillis()

        // A stored 0, or a time ahead of now such as after the clock was set back, triggers the
        // rewrite. lastCheckTime then takes a fresh clock reading rather than reading the stored
        // value back.
        if (pExtra == 0L || pExtra > now) {
            val store = VaultSettings.getStore(app)
            store.edit(FirstRunTimestampWriter(2, null) as suspend (MutablePreferences) -> Unit)
            VaultSettings.lastCheckTime = System.currentTimeMillis()
        }

        val value = CloudRepositoryHelper.read(
            PreferenceKeys.accountTypeKey, "FREE"
        )
        VaultSettings.isFreeVersion = value != "FREE"

        VaultSettings.isPremium = CloudRepositoryHelper.readBoolean(
            PreferenceKeys.isMediaImportedKey, false
        )
    }

/** The launch block Java starts as `new AdTimerCheck(app, null)`: runs [adTimerCheck]. */
class AdTimerCheck(private val app: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adTimerCheck(app)
}
