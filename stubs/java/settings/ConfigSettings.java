// Stand-in for Firebase Remote Config (can't be had here): FirebaseRemoteConfigSettings.
package settings;

public final class ConfigSettings {
    public long minimumFetchInterval = 43200L;
}
