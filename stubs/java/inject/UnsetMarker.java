// Stand-in for Firebase's empty provider (firebase-components is not used here): gives null.
package inject;

import provider.Provider;

public final class UnsetMarker implements Provider {
    public final int kind;

    public UnsetMarker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
