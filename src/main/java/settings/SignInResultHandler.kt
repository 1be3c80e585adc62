package settings

import sync.BackupScheduler
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import master.app.photo.vault.R
import master.app.photo.vault.modules.settings.SettingsFragment

class SignInResultHandler(
    private val fragment: SettingsFragment,
    private val result: ActivityResult
) {

    suspend fun run() {
        Log.d("settings", "[onActivityResult] -> onSignInResult")
        // The sign-in manager handles the result first, then the profile is reloaded.
        fragment.signInManager.value.handleSignInResult(result.data)
        SettingsFragment.loadProfile(fragment)
        BackupScheduler.schedule()

        // OpenPlansTask sets navigateAfterSignIn just before launching sign-in, so only that
        // path hides the bottom bar and opens the plans.
        if (!fragment.navigateAfterSignIn) return
        fragment.hideBottomNav()

        findNavController(fragment).navigate(
            R.id.action_navigation_setting_to_navigation_home,
            null,
            null
        )
    }
}
