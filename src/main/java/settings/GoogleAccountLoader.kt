/*
 * Reads the saved default Google sign-in account and passes it, possibly null, to the settings
 * fragment's sign-in manager.
 */
package settings

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import master.app.photo.vault.modules.settings.SettingsFragment
import vault.screen.VaultSettings

class GoogleAccountLoader(
    private val fragment: SettingsFragment
) {

    suspend fun run() {
        val signInManager = fragment.signInManager.value
        val context = VaultSettings.appContext!!
        // Last signed-in account kept by the Google sign-in store
        val storage = com.google.android.gms.auth.api.signin.internal.Storage.getInstance(context)
        // The store instance is locked during the read, and a null account is passed on unchanged.
        val account = synchronized(storage) {
            storage.savedDefaultGoogleSignInAccount as GoogleSignInAccount?
        }
        signInManager.onAccountLoad(account)
    }
}
