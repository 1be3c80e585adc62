// Stand-in for Firebase Remote Config (can't be had here): ConfigContainer, a set of key/value configs.
package configs;

import org.json.JSONObject;

public final class ConfigEntry {
    public final JSONObject configs;

    ConfigEntry(JSONObject configs) {
        this.configs = configs;
    }

    public static ConfigEntryBuilder newBuilder() {
        return new ConfigEntryBuilder();
    }
}
