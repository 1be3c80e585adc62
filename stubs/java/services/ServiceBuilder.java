// Stand-in for Firebase's encoder config builder (Firebase's encoders are not used here): keeps the
// binder registered for each type.
package services;

import java.util.HashMap;
import java.util.Map;

public final class ServiceBuilder {
    public final Map<Class<?>, Object> binders = new HashMap<>();

    public ServiceBuilder register(Class<?> type, Object binder) {
        binders.put(type, binder);
        return this;
    }
}
