// Stand-in for Firebase Remote Config (can't be had here), under the name SignInManager gives it: reads RemoteConfig's values.
package prefs;

import config.RemoteConfig;

public final class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }
}
