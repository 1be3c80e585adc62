// Stand-in for Google sign-in (play-services-auth can't run here): GoogleSignInOptions, its builder and the fields SignInManager reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPEN_ID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(List.of(SCOPE_OPEN_ID, new Scope("profile"))), null, false, false, false, null, null, new HashMap<>(), null);

    public final int version;
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<Object> extensions;
    public final String logSessionId;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.version = version;
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions by index. */
    public static Map<Integer, Object> extensionMap(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }

    /**
     * This stub's builder only copies existing options and adds email, while the SDK's also has a
     * no-argument constructor, requestIdToken, requestScopes, requestServerAuthCode and the other
     * request methods.
     */
    public static final class Builder {
        private final GoogleSignInOptions from;
        private final HashSet<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            from = options;
            scopes = new HashSet<>(options.scopes);
        }

        public Builder requestEmail() {
            scopes.add(SCOPE_EMAIL);
            return this;
        }

        public GoogleSignInOptions build() {
            if (scopes.contains(SCOPE_GAMES)) {
                scopes.remove(SCOPE_GAMES_LITE);
            }
            if (from.idTokenRequested && (from.account == null || !scopes.isEmpty())) {
                scopes.add(SCOPE_OPEN_ID);
            }
            return new GoogleSignInOptions(3, new ArrayList<>(scopes), from.account, from.idTokenRequested, from.serverAuthCodeRequested,
                    from.forceCodeForRefreshToken, from.serverClientId, from.hostedDomain, extensionMap(from.extensions), from.logSessionId);
        }
    }
}
