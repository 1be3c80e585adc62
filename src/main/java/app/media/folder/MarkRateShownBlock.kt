/*
 * An edit block that stores the current wall-clock time, in milliseconds, as the rate dialog's
 * last-shown time.
 */
package app.media.folder

import androidx.datastore.preferences.core.MutablePreferences
import vault.screen.PreferenceKeys

/** Notes that the rate dialog was just shown, so RateCheckTask waits a full interval again. */
class MarkRateShownBlock(private val kind: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The time comes from the device clock, so changing the clock also moves when the dialog
        // is next due.
        preferences[PreferenceKeys.lastShowRateTimestampKey] = System.currentTimeMillis()
    }
}
