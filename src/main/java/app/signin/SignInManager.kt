package app.signin

import android.content.Intent
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import android.util.Log
import com.google.android.gms.common.api.ApiException
import apierrors.CallbackHandler
import com.google.android.gms.common.api.ResolvableApiException
import authapi.AuthApis
import authclient.GoogleSignInClient
import authclient.SignInResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import app.factory.MultiRoleProvider
import vault.screen.VaultSettings
import signinintent.SignInIntents

/**
 * Manages Google Sign-In via GoogleSignInClient and cloud sync triggered on login.
 */
class SignInManager {

    private val client: GoogleSignInClient

    init {
        // Rebuilds the default sign-in options with one extra scope added
        val defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
        Preconditions.checkNotNull(defaultOptions)
        // Copied into a new HashSet so adding and removing scopes never changes the collection
        // held by defaultOptions; duplicate scopes collapse into one.
        val scopes = HashSet(defaultOptions.scopes)
        val idTokenRequested = defaultOptions.idTokenRequested
        val serverClientId = defaultOptions.serverClientId
        val account = defaultOptions.account
        val hostedDomain = defaultOptions.hostedDomain
        val extensions = GoogleSignInOptions.extensionMap(defaultOptions.extensions)
        val logSessionId = defaultOptions.logSessionId
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL)
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            val overlappingScope = GoogleSignInOptions.SCOPE_GAMES_LITE
            if (scopes.contains(overlappingScope)) {
                scopes.remove(overlappingScope)
            }
        }
        // SCOPE_EMAIL was added above, so scopes is never empty here and SCOPE_OPEN_ID is added
        // whenever idTokenRequested is set.
        if (idTokenRequested && (account == null || scopes.isNotEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID)
        }
        // Apart from the leading 3 and the edited scope list, every field is taken from
        // defaultOptions.
        val options = GoogleSignInOptions(
            3,
            ArrayList(scopes),
            account,
            idTokenRequested,
            defaultOptions.serverAuthCodeRequested,
            defaultOptions.forceCodeForRefreshToken,
            serverClientId,
            hostedDomain,
            extensions,
            logSessionId,
        )
        // Throws if VaultSettings.appContext is still null, so this class must be built after the
        // app context is assigned.
        val context = VaultSettings.appContext!!
        client = GoogleSignInClient(
            context,
            AuthApis.signInApi,
            options,
            CallbackHandler(MultiRoleProvider(29), Looper.getMainLooper()),
        )
    }

    /**
     * Builds the Google Sign-In Intent to be launched by the caller.
     */
    fun createSignInIntent(): Intent {
        val signInClient = client
        val mode = signInClient.signInMode()
        // With modeIndex = mode - 1, mode 3 gives the fallback intent, mode 4 the plain intent,
        // and any other non-zero mode the NO_IMPL intent.
        val modeIndex = mode - 1
        // Mode 0 is not a valid sign-in mode
        if (mode == 0) {
            throw NullPointerException()
        }
        val apiOptions = signInClient.apiOptions
        val context = signInClient.context
        val intent: Intent
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                val options = apiOptions as GoogleSignInOptions
                SignInIntents.logger.log("getNoImplementationSignInIntent()")
                intent = SignInIntents.buildIntent(context, options)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            } else {
                intent = SignInIntents.buildIntent(context, apiOptions as GoogleSignInOptions)
            }
        } else {
            val options = apiOptions as GoogleSignInOptions
            SignInIntents.logger.log("getFallbackSignInIntent()")
            intent = SignInIntents.buildIntent(context, options)
            intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
        }
        return intent
    }

    /**
     * Handles the sign-in result Intent.
     * Parses the account from it and passes it on to [onAccountLoad].
     */
    suspend fun handleSignInResult(data: Intent?) {
        // A null Intent yields no account and failedStatus.
        val failedStatus = Status.RESULT_INTERNAL_ERROR
        val result: SignInResult = if (data == null) {
            SignInResult(null, failedStatus)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val signedInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // The status extra is used only when no account came back; a present account always
            // gets RESULT_SUCCESS, whatever the extra holds.
            if (signedInAccount == null) {
                SignInResult(null, status ?: failedStatus)
            } else {
                SignInResult(signedInAccount, Status.RESULT_SUCCESS)
            }
        }
        val resultStatus = result.status
        // The account is dropped unless its statusCode is zero or below, so a positive code always
        // leads to the exception branch.
        val resultAccount = if (resultStatus.statusCode <= 0) result.account else null
        val task = if (resultAccount != null) {
            Tasks.forResult(resultAccount)
        } else {
            Tasks.forException<GoogleSignInAccount>(if (resultStatus.resolution != null) ResolvableApiException(resultStatus) else ApiException(resultStatus))
        }
        try {
            // Only ApiException is caught; on that path the failure is logged and onAccountLoad is
            // not called.
            val account = task.getResult(ApiException::class.java) as GoogleSignInAccount?
            Log.d("google_sign_in",
                "[onSignInResult] Sign In success ${account?.displayName} ${account?.email} ${account?.photoUrl}"
            )
            onAccountLoad(account)
        } catch (e: ApiException) {
            Log.e("google_sign_in", "[onSignInResult] onSignInResult: Failed", e)
        }
    }

    /**
     * Called after a successful sign-in [GoogleSignInAccount].
     * Triggers cloud sync, passing the SYNC_AFTER_LOGIN setting.
     */
    suspend fun onAccountLoad(account: GoogleSignInAccount?) {
        // Nothing syncs unless both the account and its y are non-null; y is what gets logged as
        // accountId.
        if (account == null || account.email == null) {
            Log.d("google_sign_in", "[onAccountLoad] account is not loaded.")
            return
        }
        val accountId = account.email
        Log.d("google_sign_in", "[onAccountLoad] account: $accountId")

        // The preference is read before the context switch and passed to CloudSyncUseCase
        // unchanged.
        val syncAfterLogin = AppPreferences.getInstance().getBoolean("SYNC_AFTER_LOGIN")
        // withContext suspends until run() completes on the IO dispatcher.
        withContext(Dispatchers.IO) {
            CloudSyncUseCase(account, syncAfterLogin).run()
        }
    }
}
