// Stand-in for Google sign-in (play-services-auth can't run here): GoogleSignInOptions, its builder and the field names SignInManager reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    /** email */
    public static final Scope G = new Scope("email");
    /** openid */
    public static final Scope H = new Scope("openid");
    /** games lite */
    public static final Scope I = new Scope("https://www.googleapis.com/auth/games_lite");
    /** games */
    public static final Scope J = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(List.of(H, new Scope("profile"))), null, false, false, false, null, null, new HashMap<>(), null);
    public static final GoogleSignInOptions F = DEFAULT_SIGN_IN;

    public final int v;
    /** scopes */
    public final ArrayList<Scope> w;
    public final Account x;
    /** id token requested */
    public final boolean y;
    /** server auth code requested */
    public final boolean z;
    /** force code for refresh token */
    public final boolean A;
    /** server client id */
    public final String B;
    /** hosted domain */
    public final String C;
    /** extensions */
    public final ArrayList<Object> D;
    /** log session id */
    public final String E;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        v = version;
        w = scopes;
        x = account;
        y = idTokenRequested;
        z = serverAuthCodeRequested;
        A = forceCodeForRefreshToken;
        B = serverClientId;
        C = hostedDomain;
        D = new ArrayList<>(extensions.values());
        E = logSessionId;
    }

    /** The extensions by index. */
    public static Map<Integer, Object> j(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }

    public static final class Builder {
        private final GoogleSignInOptions from;
        private final HashSet<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            from = options;
            scopes = new HashSet<>(options.w);
        }

        public Builder requestEmail() {
            scopes.add(G);
            return this;
        }

        public GoogleSignInOptions build() {
            if (scopes.contains(J)) {
                scopes.remove(I);
            }
            if (from.y && (from.x == null || !scopes.isEmpty())) {
                scopes.add(H);
            }
            return new GoogleSignInOptions(3, new ArrayList<>(scopes), from.x, from.y, from.z, from.A, from.B, from.C,
                    j(from.D), from.E);
        }
    }
}
