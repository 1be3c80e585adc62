/*
 * Maps a kind to a one-argument result; only kind 9 builds anything, and every other kind returns
 * Unit.
 */
package app.ads

import android.content.Context
import android.content.Intent
import master.app.photo.vault.calculator.CalculatorActivity

/**
 * The app's one-argument callbacks, by kind: 9 is PreferenceKeys.pendingPrimary, the intent that
 * settings start to go back to the calculator; 1 observes the vault's selected tab controller,
 * which needs nothing more.
 */
class AdCallbacks(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // The value must be a Context, or the cast throws ClassCastException.
        9 -> Intent(value as Context, CalculatorActivity::class.java)
        else -> Unit
    }
}
