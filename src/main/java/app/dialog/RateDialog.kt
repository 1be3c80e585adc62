/*
 * Shows the rating prompt built in init. Only the positive button does any work, in rate(), which
 * records the rated flag in the app's preferences store and opens the store page. The flag write
 * runs on its own and doesn't hold up the page.
 */
package app.dialog

import androidx.datastore.preferences.core.edit
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import master.app.photo.vault.R
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

/**
 * Asks the user to rate the app. "Rate" opens the app's store page and remembers that the user
 * rated, so the folder screens stop asking; "Not now" just closes.
 */
class RateDialog(context: Context, themeResId: Int) : AlertDialog(ContextThemeWrapper(context, themeResId)) {

    init {
        setTitle(R.string.rate_title)
        setMessage(getContext().getString(R.string.rate_message))
        // The listener is empty, so the button only closes the dialog.
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.not_now)) { _, _ -> }
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.rate_now)) { _, _ -> rate() }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun rate() {
        // The application context is used so the coroutine below keeps no reference to the dialog
        // or its activity once the dialog closes.
        val appContext = context.applicationContext
        // GlobalScope keeps the write going after the dialog and its screen are gone. The page
        // opens without waiting, so the flag may be written after the page appears.
        GlobalScope.launch {
            VaultSettings.getStore(appContext).edit { it[PreferenceKeys.isRatedKey] = true }
        }
        // For a package p this gives details?id=p. The same path is used under the market scheme
        // and under the web store address.
        val page = "details?id=" + appContext.packageName
        try {
            // The market scheme opens in a store app if one is installed. Without one,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
        } catch (e: ActivityNotFoundException) {
            // The flag is already being set here too; only the way the page opens differs.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
        }
    }
}
