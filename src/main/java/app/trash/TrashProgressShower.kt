package app.trash

import android.view.View
import androidx.navigation.fragment.findNavController
import master.app.photo.vault.modules.settings.trash.TrashFragment

internal class TrashProgressShower(private val fragment: TrashFragment) {

	suspend fun show() {
		// The bar stays visible while deleteTrashedMedia suspends. A null binding throws.
		fragment.binding!!.progressBar.visibility = View.VISIBLE
		fragment.deleteTrashedMedia()
		fragment.binding!!.progressBar.visibility = View.GONE
		fragment.findNavController().navigateUp()
	}
}
