package app.media.folder

import android.util.Log

private class SignInResultLambda(
    private val f: MediaBaseFolderFragment,
    private val result: e.a_2
) {
    suspend fun run() {
        Log.d("MediaBaseFolderFragment", "[onActivityResult] -> onSignInResult")
        // The sign-in result is handled before leaving for the restore screen.
        f.backCache.value.handleSignInResult(result.w)
        f.hideBottomNav()
        f.findNavController().safeNavigate(R.id.action_mediaFragment_to_restoreFragment, null, null)
        E3.g_2.L()
    }
}
