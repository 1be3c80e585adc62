// Stand-in for Firebase Remote Config (firebase-config is not served here): the app's remote
// values, which stay at Remote Config's static defaults until values are set.
package config;

import java.util.HashMap;
import java.util.Map;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private final Map<String, String> values = new HashMap<>();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Sets the remote value of key, as a fetch and activate would. */
    public void setValue(String key, String value) {
        values.put(key, value);
    }

    /** The value as a string, "" when there is none. */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** The value as a long, 0 when there is none or it is not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The value as a boolean: "true", "1", "yes" or "on" (any case) is true, anything else false. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
