// Stand-in for Firebase's chained deferred handlers (firebase-components is not used here): runs
// the earlier handler, then the later one.
package composite;

import provider.Provider;
import provider.ProviderHandler;

public final class CompositeHandler implements ProviderHandler {
    public final ProviderHandler first;
    public final int kind;
    public final ProviderHandler second;

    public CompositeHandler(ProviderHandler first, int kind, ProviderHandler second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void handle(Provider provider) {
        first.handle(provider);
        second.handle(provider);
    }
}
