// Stand-in for Google sign-in's account storage (play-services-auth can't run here): the last signed-in account, kept in preferences.
package s3;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class j_2 {
    private static j_2 instance;
    private final SharedPreferences prefs;
    /** The last signed-in account, or null. */
    public GoogleSignInAccount x;

    private j_2(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email != null) {
            x = new GoogleSignInAccount(prefs.getString("id", null), null, email, prefs.getString("displayName", null), null);
        }
    }

    public static synchronized j_2 s(Context context) {
        if (instance == null) {
            instance = new j_2(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void save(GoogleSignInAccount account) {
        x = account;
        prefs.edit().putString("id", account.w).putString("email", account.y).putString("displayName", account.z).apply();
    }
}
