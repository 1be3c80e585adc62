package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The progress dialog shown while a long task runs: the "title" and "content" arguments over an
 * endless progress bar. It can't be cancelled; the task dismisses it.
 * [T], [c0] and [Y] are setArguments, show and dismiss under the names the decompiled callers use.
 */
class VaultProgressAlertDialogFragment : DialogFragment() {

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        return AlertDialog.Builder(requireContext())
            .setTitle(args?.getString("title"))
            .setMessage(args?.getString("content"))
            .setView(ProgressBar(requireContext()).apply { isIndeterminate = true })
            .create()
    }

    fun T(args: Bundle?) {
        arguments = args
    }

    fun c0(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun Y() = dismiss()
}
