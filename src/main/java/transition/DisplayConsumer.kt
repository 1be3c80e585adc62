/*
 * Passes the folder screen's sign-in result to onSignInResult, inside a coroutine on the
 * fragment's lifecycle scope.
 */
package transition

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.media.folder.MediaBaseFolderFragment
import app.media.folder.onSignInResult
import kotlinx.coroutines.launch

/** The folder screen's activity results, by kind: 5 is the sign-in screen's (MediaBaseFolderFragment.signInLauncher). */
class DisplayConsumer(private val kind: Int, private val owner: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // owner must be a MediaBaseFolderFragment, or the cast throws.
        val fragment = owner as MediaBaseFolderFragment
        // The coroutine is tied to the fragment's lifecycle and is cancelled once the fragment is
        // destroyed.
        fragment.lifecycleScope.launch { fragment.onSignInResult(result) }
    }
}
