/*
 * Routes one trash-screen button to its action by an int fixed at construction; any kind other
 * than 0 and 1 acts as restore.
 */
package app.trash

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import master.app.photo.vault.modules.settings.trash.TrashFragment

/**
 * The trash screen's three buttons: kind 0 goes back, 1 empties the trash, 2 restores the
 * selected items (none when nothing is selected) with the progress bar shown meanwhile.
 */
class TrashClickListener(private val fragment: TrashFragment, private val kind: Int) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind) {
			0 -> fragment.findNavController().navigateUp()
			// Launched in lifecycleScope, so the work is cancelled once the fragment's lifecycle
			// is destroyed.
			1 -> fragment.lifecycleScope.launch { TrashEmptier(fragment).empty() }
			else -> {
				fragment.binding!!.progressBar.visibility = View.VISIBLE
				fragment.lifecycleScope.launch {
					TrashFragment.restoreSelected(fragment)
					// Cleared only after restoreSelected returns and before the UI refresh, so
					// updateUi sees an empty selection.
					fragment.trashAdapter.selectedPositions.clear()
					TrashProgressHider(fragment).hide()
					// The view may be gone by now; the hider leaves it alone then.
					if (fragment.binding != null) fragment.updateUi()
				}
			}
		}
	}
}
