// Stand-in for Google sign-in (play-services-auth can't run here): GoogleSignInClient; Play services count as present (mode 4).
package authclient;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import signinintent.SignInIntents;

public final class GoogleSignInClient {
    public final Context context;
    public final Object apiOptions;

    public GoogleSignInClient(Context context, Object api, GoogleSignInOptions options, Object settings) {
        this.context = context;
        this.apiOptions = options;
    }

    public int signInMode() {
        // Always 4 on any device; the library works the mode out from Play services availability.
        return 4;
    }

    public Intent getSignInIntent() {
        return SignInIntents.buildIntent(context, (GoogleSignInOptions) apiOptions);
    }
}
