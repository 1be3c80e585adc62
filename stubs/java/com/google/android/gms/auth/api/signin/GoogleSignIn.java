// Stand-in for Google sign-in (play-services-auth can't run here): GoogleSignIn's client, result and last account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import authclient.GoogleSignInClient;

/**
 * Reads sign-in results from intent extras; an account yields success even beside a failed status,
 * where the Play services library fails the task.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, authapi.AuthApis.signInApi, options, null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return com.google.android.gms.auth.api.signin.internal.Storage.getInstance(context).savedDefaultGoogleSignInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Status status = data == null ? Status.RESULT_INTERNAL_ERROR : data.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra("googleSignInAccount");
        if (account != null) {
            return Tasks.forResult(account);
        }
        if (status == null) {
            status = Status.RESULT_INTERNAL_ERROR;
        }
        return Tasks.forException(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
    }
}
