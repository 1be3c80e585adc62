// Stand-in for the shared binder that the bundled registry registers its types with (Firebase's
// encoders are not used here).
package registry;

public final class ServiceBinder {
    public static final ServiceBinder INSTANCE = new ServiceBinder();
}
