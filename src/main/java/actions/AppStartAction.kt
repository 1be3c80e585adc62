package actions

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

/**
 * Kind 5: what the app module asks the vault to run before its settings send the user back to the
 * calculator (PreferenceKeys.pendingSecondary, set by CalculatorApp): the stored PIN is forgotten,
 * so the calculator starts in set-up mode and the next PIN typed twice is the new one.
 */
class AppStartAction(private val app: Context, completion: Continuation<*>?, val kind: Int) : suspend () -> Unit {
    /**
     * The removal runs inside DataStore's edit, which applies it as one transaction. Removing a
     * PIN that is already absent leaves the store as it was.
     */
    override suspend fun invoke() {
        VaultSettings.getStore(app).edit { it.remove(PreferenceKeys.PIN_KEY) }
    }
}
