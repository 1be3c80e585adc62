/*
 * Builds a two-button alert dialog from the constructor's arguments, all set once in the init
 * block, so its texts and actions can't change later. With the theme flag off it passes 0 as the
 * theme, and AlertDialog then takes its alert theme from the context.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import master.app.photo.vault.R

/**
 * A title, a message and two buttons: the cancel button (default "Cancel") runs [onCancel], the
 * confirm button (default "OK") runs [onConfirm]; either closes the dialog. [vaultDarkTheme] picks
 * the dark dialog theme.
 */
class PermissionDialog(
    context: Context,
    title: String,
    description: String,
    vaultDarkTheme: Boolean = false,
    cancelText: String? = null,
    confirmText: String? = null,
    private val onCancel: Function0<*>? = null,
    private val onConfirm: Function0<*>? = null,
) : AlertDialog(context, if (vaultDarkTheme) R.style.Theme_AppCompat_Dialog_Alert else 0) {

    /** The form Java callers use, with the bit mask of the arguments they left at their defaults. */
    constructor(
        context: Context, title: String, description: String, vaultDarkTheme: Boolean, cancelText: String?,
        confirmText: String?, onCancel: Function0<*>?, onConfirm: Function0<*>?, defaults: Int,
    ) : this(context, title, description, vaultDarkTheme, cancelText, confirmText, onCancel, onConfirm)

    init {
        setTitle(title)
        setMessage(description)
        // A null cancelText falls back to the cancel string resource. A null onCancel leaves the
        // button with only its own closing, and whatever onCancel returns is ignored.
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText ?: context.getString(R.string.cancel)) { _, _ -> onCancel?.invoke() }
        // The confirm button works the same way: a null confirmText uses the confirm string
        // resource, and the result of onConfirm is ignored.
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText ?: context.getString(R.string.confirm)) { _, _ -> onConfirm?.invoke() }
    }
}
