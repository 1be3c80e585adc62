// Stand-in for Firebase Analytics' stored values (the measurement SDK is not served here).
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class ValueStore {
    public final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }
}
