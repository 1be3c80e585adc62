/*
 * Handles the sign-in screen's result. The sign-in manager consumes the returned intent first.
 * Then the bottom navigation is hidden, the app navigates from the media screen to the restore
 * screen, and a backup is scheduled.
 */
package app.media.folder

import android.util.Log
import androidx.activity.result.ActivityResult
import app.signin.SignInManager
import master.app.photo.vault.R
import sync.BackupScheduler

private class SignInResultLambda(
    private val fragment: MediaBaseFolderFragment,
    private val result: ActivityResult
) {
    suspend fun run() {
        Log.d("MediaBaseFolderFragment", "[onActivityResult] -> onSignInResult")
        (fragment.signInManagerLazy.value as SignInManager).handleSignInResult(result.data)
        fragment.hideBottomNav()
        with(fragment) { findNavController().safeNavigate(R.id.action_mediaFragment_to_restoreFragment, null, null) }
        BackupScheduler.schedule()
    }
}

/** The sign-in screen's result (transition.DisplayConsumer kind 5). */
internal suspend fun MediaBaseFolderFragment.onSignInResult(result: ActivityResult) = SignInResultLambda(this, result).run()
