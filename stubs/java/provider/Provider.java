// Stand-in for Firebase's injected provider (firebase-components is not used here): hands out a value.
package provider;

public interface Provider {
    Object get();
}
