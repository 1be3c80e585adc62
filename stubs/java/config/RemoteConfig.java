// Stand-in for Firebase Remote Config (no Firebase server here): answers from the defaults the app puts in; fetch() completes with them.
package config;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configs.ConfigEntry;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class RemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static RemoteConfig instance;
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Defaults defaultConfigs = new Defaults();
    public volatile long minimumFetchInterval = 43200L;

    private RemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the running application (Firebase takes it from its init provider). */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                instance = new RemoteConfig((Context) app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to read the config for", e);
            }
        }
        return instance;
    }

    /** There is no server: the fetch completes at once and the defaults stay the values. */
    public Task<Void> fetch() {
        // The minimum fetch interval is never read here, whereas the SDK's fetch() skips the
        // network while its cached values are younger than that interval.
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        String value = defaultConfigs.value(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = defaultConfigs.value(key);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("FirebaseRemoteConfig", "Value for " + key + " is not a long: " + value);
            }
        }
        return 0L;
    }

    public double getDouble(String key) {
        String value = defaultConfigs.value(key);
        if (value != null) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                Log.w("FirebaseRemoteConfig", "Value for " + key + " is not a double: " + value);
            }
        }
        return 0.0;
    }

    public boolean getBoolean(String key) {
        String value = defaultConfigs.value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** The defaults' cache. */
    public static final class Defaults {
        private volatile ConfigEntry entry;

        public Task<ConfigEntry> put(ConfigEntry entry) {
            this.entry = entry;
            return Tasks.forResult(entry);
        }

        String value(String key) {
            ConfigEntry current = entry;
            return current == null ? null : current.configs.optString(key, null);
        }
    }
}
