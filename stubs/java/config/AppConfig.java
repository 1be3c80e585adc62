// Stand-in for Firebase Remote Config (can't be had here), under the name VaultSettings gives it: reads RemoteConfig's values.
package config;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return RemoteConfig.getInstance().getString(key);
    }

    public long getLong(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }

    public double getDouble(String key) {
        return RemoteConfig.getInstance().getDouble(key);
    }

    public boolean getBoolean(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }
}
