/*
 * Sets the title, the message and a single confirm button in init; there is no cancel button.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.cloud.tasks.MultiClickListener
import master.app.photo.vault.R

/**
 * A message with a confirm button; the button runs [onConfirmListener] and then closes the dialog
 * (MultiClickListener kind 1).
 */
class ConfirmDialog(context: Context, title: String, message: String) : AlertDialog(context) {

    @JvmField
    var onConfirmListener: View.OnClickListener? = null

    init {
        setTitle(title)
        setMessage(message)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.confirm), null as DialogInterface.OnClickListener?)
        // getButton returns null until the dialog is shown, so the listener is attached in the
        // show listener. Setting it there replaces the default handler that dismisses the dialog
        // on click.
        setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(MultiClickListener(1, this)) }
    }
}
