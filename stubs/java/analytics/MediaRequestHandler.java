// Stand-in for Firebase Analytics' measurement service (the measurement SDK is not served here).
package analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps per-app consent and app instance ids in memory; lookups read the value store.
 */
public final class MediaRequestHandler {
    public final ValueStore store = new ValueStore();
    public final Map<String, ConsentState> consents = new HashMap<>();
    public final Map<String, String> appInstanceIds = new HashMap<>();
    public final Warnings analyticsWarnings = new Warnings();
    public boolean ready;

    public static void requireInitialized(ValueStore store) {
        if (store == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public Object lookup(String key) {
        return store.get(key);
    }

    /** Consent stored for the app, granted when none was stored. */
    public ConsentState getConsent(String key) {
        ConsentState state = consents.get(key);
        return state != null ? state : ConsentState.create(100, "G1");
    }

    public LookupResult resolve(RequestData requestData) {
        return new LookupResult(appInstanceIds.get(requestData.key));
    }

    public MediaRequestHandler getLogger() {
        return this;
    }

    public static final class Warnings {
        public void warn(String message) {
            Log.w("FA", message);
        }
    }
}
