/*
 * On class initialization, registers the shared ServiceBinder instance on a fresh builder under
 * two keys, ServiceRegistry and ServiceKey.
 */
package registry;

import services.ServiceBuilder;

public abstract class ServiceRegistry {
    public static final int DEFAULT_ID = 0;

    public ServiceRegistry() {
    }

    static {
        ServiceBuilder builder = new ServiceBuilder();
        ServiceBinder registryKey = ServiceBinder.INSTANCE;
        builder.register(ServiceRegistry.class, registryKey);
        builder.register(ServiceKey.class, registryKey);
    }
}
