// Stand-in for Google sign-in's account storage (play-services-auth can't run here): the last signed-in account, kept in preferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Storage {
    private static Storage instance;
    private final SharedPreferences prefs;
    /** The last signed-in account, or null. */
    public GoogleSignInAccount savedDefaultGoogleSignInAccount;

    private Storage(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email != null) {
            savedDefaultGoogleSignInAccount = new GoogleSignInAccount(prefs.getString("id", null), null, email, prefs.getString("displayName", null), null);
        }
    }

    public static synchronized Storage getInstance(Context context) {
        if (instance == null) {
            instance = new Storage(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void saveDefaultGoogleSignInAccount(GoogleSignInAccount account) {
        savedDefaultGoogleSignInAccount = account;
        // Only id, email and display name persist, so an account restored at startup lacks the id
        // token and photo the SDK keeps.
        prefs.edit().putString("id", account.id).putString("email", account.email).putString("displayName", account.displayName).apply();
    }
}
