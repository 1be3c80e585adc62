// Stand-in for Firebase Remote Config (can't be had here): ConfigContainer's builder.
package configs;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigEntryBuilder {
    public JSONObject configs = new JSONObject();

    public ConfigEntry build() throws JSONException {
        return new ConfigEntry(new JSONObject(configs.toString()));
    }
}
