// Stand-in for Google sign-in's activity (play-services-auth can't run here): answers with the account named by the system
// property signin.account (an email), or cancels when it is unset.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("signin.account", "");
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        } else {
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            // The id is built from the email's hash, masked to stay non-negative, and no id token
            // is issued; the SDK's account carries Google's own user id.
            GoogleSignInAccount account = new GoogleSignInAccount(String.valueOf(email.hashCode() & 0x7fffffff), null, email, name, null);
            Storage.getInstance(this).saveDefaultGoogleSignInAccount(account);
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        }
        finish();
    }
}
