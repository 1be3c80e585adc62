/*
 * Reloads the fragment's trashed media, then hides its progress bar, skipping that step when the
 * binding is null.
 */
package app.trash

import android.view.View
import master.app.photo.vault.modules.settings.trash.TrashFragment

internal class TrashProgressHider(private val fragment: TrashFragment) {

	suspend fun hide() {
		fragment.refreshDeletedMedia()
		fragment.binding?.progressBar?.visibility = View.GONE
	}
}
