/*
 * Passes the sign-in result intent, which may be null, to the fragment's sign-in manager, then
 * refreshes the fragment.
 */
package app.cloud.tasks

import android.content.Intent
import android.util.Log
import master.app.photo.vault.modules.cloud.CloudFragment

class OnSignInResultTask(
    private val fragment: CloudFragment,
    private val intent: Intent?
) {


    suspend operator fun invoke() {
        Log.d("CloudFragment", "[onActivityResult] -> onSignInResult")
        fragment.signInManager.value.handleSignInResult(intent)

        fragment.refreshAfterSignIn()
    }
}
