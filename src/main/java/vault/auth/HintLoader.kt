package vault.auth

import android.view.View
import vault.screen.PreferenceKeys as PinKeys
import repository.CloudRepositoryHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the saved PIN and updates the screen when none is stored.
 */
suspend fun hintLoader(owner: FingerprintFragment) {
        owner.lastPin = CloudRepositoryHelper.read(
            PinKeys.pinKey, null
        )

        val currentPin = owner.lastPin
        // An empty string counts as no PIN, the same as null.
        if (currentPin != null && currentPin.length != 0) return

        owner.detecting = true
        owner.showErrorDialog()

        // Without a binding, only the flag and dialog take effect.
        val binding = owner.binding ?: return
        binding.backspaceView.setVisibility(View.VISIBLE)
        owner.binding!!.resultText.setVisibility(View.VISIBLE)
    }

/** The launch block Java starts as `new HintLoader(owner, null)`: runs [hintLoader]. */
class HintLoader(private val owner: FingerprintFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = hintLoader(owner)
}
