/*
 * Acts as a suspend block on a CoroutineScope. It runs any pending callback held in
 * PreferenceKeys, starts the given intent from the settings fragment, then finishes the fragment's
 * activity.
 */
package settings

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.modules.settings.SettingsFragment
import vault.screen.PreferenceKeys

class IntentFinisher(
    private val fragment: SettingsFragment,
    private val intent: Intent
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(fragment: SettingsFragment, intent: Intent, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(fragment, intent)

    /**
     * The scope is ignored, and invoking just delegates to run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        (PreferenceKeys.pendingSecondary as (suspend () -> Unit)?)?.invoke()
        fragment.startActivity(intent)
        fragment.requireActivity().finish()
    }
}
