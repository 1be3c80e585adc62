// Stand-in for Firebase's empty deferred handler (firebase-components is not used here): does nothing.
package handlers;

import provider.Provider;
import provider.ProviderHandler;

public final class DefaultHandler implements ProviderHandler {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(Provider provider) {
    }
}
