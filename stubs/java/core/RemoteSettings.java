// Stand-in for Firebase Remote Config (can't be had here), under the name MediaPickerFragment gives it: reads RemoteConfig's values.
package core;

import config.RemoteConfig;

public final class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }
}
