package settings

import android.content.Intent
import master.app.photo.vault.modules.settings.SettingsFragment
import vault.screen.PreferenceKeys

class IntentFinisher(
    private val fragment: SettingsFragment,
    private val intent: Intent
) {

    suspend fun run() {
        // The pending callback, if any, runs before the new activity starts.
        PreferenceKeys.pendingSecondary?.invoke()
        fragment.startActivity(intent)
        // Finish comes after startActivity, so the new screen is already launched.
        fragment.requireActivity().finish()
    }
}
