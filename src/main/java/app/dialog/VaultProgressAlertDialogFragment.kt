/*
 * Builds a plain AlertDialog each time the dialog is created, with an indeterminate ProgressBar as
 * its view and its texts taken from the fragment arguments.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The progress dialog shown while a long task runs: the "title" and "content" arguments over an
 * endless progress bar. It can't be cancelled; the task dismisses it.
 */
class VaultProgressAlertDialogFragment : DialogFragment() {

    init {
        // Set in init, before any dialog exists, so back presses and outside touches can't close
        // it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments, or with a key missing, that title or message is null and not shown.
        val args = arguments
        return AlertDialog.Builder(requireContext())
            .setTitle(args?.getString("title"))
            .setMessage(args?.getString("content"))
            .setView(ProgressBar(requireContext()).apply { isIndeterminate = true })
            .create()
    }
}
