// Stand-in for a type that the bundled registry registers (Firebase's encoders are not used here).
package registry;

public final class ServiceKey {
}
