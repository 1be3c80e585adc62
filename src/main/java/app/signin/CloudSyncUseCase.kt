/*
 * Runs the after-sign-in steps in order, each awaited before the next. It stores the account in
 * the default preferences, registers, uploads, and schedules the backup only when asked.
 */
package app.signin

import account.AccountSyncManager
import androidx.datastore.preferences.core.edit
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import repository.CloudRepositoryHelper
import sync.BackupScheduler
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

/**
 * What follows a sign-in: the account (its email, name and photo) is stored, the user registered
 * with the server (token and membership stored), the purchases sent, and with syncAfterLogin a
 * storage sync started, which brings the account's folders and media to this device.
 */
class CloudSyncUseCase(private val account: GoogleSignInAccount, private val syncAfterLogin: Boolean) {

    suspend fun run() {
        // An account without an email stops here, before anything is stored or sent.
        val email = account.email ?: return
        VaultSettings.getDefaultStore().edit { preferences ->
            preferences[PreferenceKeys.accountKey] = email
            // Name and photo are written only when present. A missing one keeps any value stored
            // earlier, because edit leaves other keys as they are.
            account.displayName?.let { preferences[PreferenceKeys.accountDisplayNameKey] = it }
            account.photoUrl?.let { preferences[PreferenceKeys.accountPhotoUrlKey] = it.toString() }
        }
        // This is read after the edit above has finished, so the account keys are already stored.
        val deviceId = CloudRepositoryHelper.getString(PreferenceKeys.deviceIdKey, null)
        // Without a device id, registration is skipped, but the upload below still runs.
        if (deviceId != null) {
            AccountSyncManager.registerUser(deviceId, email)
        }
        AccountSyncManager.uploadAndRegister()
        if (syncAfterLogin) {
            BackupScheduler.schedule()
        }
    }
}
