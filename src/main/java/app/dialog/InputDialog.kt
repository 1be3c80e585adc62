/*
 * Builds a single-line EditText holding text, with the cursor at its end, and uses it as the
 * dialog's view.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Asks for one line of text, pre-filled with [text]; the confirm button hands what was typed to
 * [onConfirm] (which decides whether it is acceptable), the cancel button just closes.
 */
class InputDialog(
    context: Context,
    title: String,
    text: String,
    cancelText: String,
    confirmText: String,
    private val onConfirm: Function1<String, *>,
) : AlertDialog(context) {

    val input = EditText(context).apply {
        isSingleLine = true
        setText(text)
        setSelection(text.length)
    }

    init {
        setTitle(title)
        setView(input)
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText) { _, _ -> }
        // The return value of onConfirm is not used here, and the standard button handling
        // dismisses the dialog after the click.
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText) { _, _ -> onConfirm(input.text.toString()) }
    }
}
