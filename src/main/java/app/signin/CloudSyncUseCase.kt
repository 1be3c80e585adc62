package app.signin

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

// TODO(cloud issue): what follows a sign-in (keeping the account, syncing when syncAfterLogin is
// set) is the cloud issue's.
class CloudSyncUseCase(val account: GoogleSignInAccount, val syncAfterLogin: Boolean) {
    suspend fun run(): Unit = TODO("cloud issue: sync after sign-in")
}
