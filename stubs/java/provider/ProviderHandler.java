// Stand-in for Firebase's deferred handler (firebase-components is not used here): told of a provider once it is there.
package provider;

public interface ProviderHandler {
    void handle(Provider provider);
}
