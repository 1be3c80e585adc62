/*
 * A message dialog whose only action hands control to the caller's onSignIn; nothing here starts
 * sign-in by itself.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import master.app.photo.vault.R

/**
 * Offers the sign-in that the cloud backup needs; its sign-in button runs [onSignIn] (the folder
 * screen starts the sign-in screen there), cancel just closes.
 */
class SignInDialog(context: Context, private val onSignIn: Function0<*>) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.sign_in_backup_message))
        // The listener is empty, so the button only closes the dialog.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> }
        // Whatever onSignIn returns is ignored.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.sign_in)) { _, _ -> onSignIn() }
    }
}
