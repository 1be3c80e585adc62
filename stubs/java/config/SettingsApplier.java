// Stand-in for Firebase Remote Config (can't be had here): the task that applies settings to the instance.
package config;

import java.util.concurrent.Callable;

import settings.ConfigSettings;

public final class SettingsApplier implements Callable<Void> {
    private final RemoteConfig config;
    private final ConfigSettings settings;

    public SettingsApplier(RemoteConfig config, int kind, ConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.minimumFetchInterval = settings.minimumFetchInterval;
        return null;
    }
}
