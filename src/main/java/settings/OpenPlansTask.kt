/*
 * Opens the plans flow from settings. Without a stored account it starts sign-in first; with one
 * it leaves settings for home. The account is read once from the settings store, so the choice
 * reflects that snapshot.
 */
package settings

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.R
import master.app.photo.vault.modules.settings.SettingsFragment
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys

class OpenPlansTask(
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(fragment: SettingsFragment, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(fragment)

    /**
     * Launching it only forwards to run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val existingAccount = CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null)

        // A null or empty stored account both count as not signed in.
        if (existingAccount.isNullOrEmpty()) {
            // The flag is set before sign-in is launched, so it is already in place when sign-in
            // returns.
            fragment.navigateAfterSignIn = true
            fragment.launchSignIn()
            return
        }

        // With an account already stored, sign-in is skipped and home is opened.
        fragment.hideBottomNav()
        // Uses the fragment's NavController. The action must start from the settings destination
        // being shown, or navigate throws.
        findNavController(fragment)
            .navigate(R.id.action_navigation_setting_to_navigation_home, null, null)
    }
}
