/*
 * Empties the trash of a TrashFragment. It shows a progress dialog with the fragment's title and
 * confirmation strings, runs deleteTrashedMedia through tryCallWithErrorHandler, then clears and
 * reloads the adapter list and updates the UI.
 */
package app.trash

import android.os.Bundle
import app.dialog.VaultProgressAlertDialogFragment
import com.google.gson.internal.sql.tryCallWithErrorHandler
import master.app.photo.vault.R
import master.app.photo.vault.modules.settings.trash.TrashFragment

internal class TrashEmptier(private val fragment: TrashFragment) {

	suspend fun empty() {
		val title = fragment.getString(R.string.empty_all_trash)
		val content = fragment.getString(R.string.empty_all_confirmation)
		val progressDlg = VaultProgressAlertDialogFragment()
		val bundle = Bundle()
		bundle.putString("title", title)
		bundle.putString("content", content)
		progressDlg.arguments = bundle
		progressDlg.show(fragment.parentFragmentManager, "VaultProgressAlertDialogFragment")

		// Run the emptying task, then refresh the list and close the progress dialog
		tryCallWithErrorHandler({ fragment.deleteTrashedMedia() }, null)

		fragment.trashAdapter.items.clear()
		fragment.refreshDeletedMedia()
		fragment.updateUi()
		// The dialog is dismissed only after the list and UI are updated, so it stays up until the
		// new state is shown.
		progressDlg.dismiss()
	}
}
