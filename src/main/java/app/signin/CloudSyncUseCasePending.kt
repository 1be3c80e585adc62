package app.signin

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

// TODO(cloud issue): stands for CloudSyncUseCase.kt (this folder) until AccountSyncManager compiles
// (it needs app.media.folder.DeferredTask and MediaSyncWork); delete this file and its pom line then.
// What follows a sign-in (keeping the account, syncing when syncAfterLogin is
// set) is the cloud issue's.
class CloudSyncUseCase(val account: GoogleSignInAccount, val syncAfterLogin: Boolean) {
    suspend fun run(): Unit = TODO("cloud issue: sync after sign-in")
}
