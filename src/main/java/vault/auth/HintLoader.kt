package vault.auth

import android.view.View
import vault.screen.PreferenceKeys as PinKeys
import repository.CloudRepositoryHelper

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
        val b = owner.binding ?: return
        b.backspaceView.setVisibility(View.VISIBLE)
        owner.binding!!.resultText.setVisibility(View.VISIBLE)
    }
