package app.ads.fetch;

import android.content.Context;

/**
 * Resolves an int value for a name in a given {@link Context}.
 */
public interface ContextIntLookup {
    int resolve(Context context, String featureId);

    /**
     * The meaning of required is left to each implementation; FixedLimitResolver ignores it and
     * always returns 0.
     */
    int resolveStrict(Context context, String featureId, boolean required);
}
