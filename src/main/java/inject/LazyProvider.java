/*
 * Wraps a Provider whose delegate may still be the UNSET marker. Until a delegate is present,
 * handlers given to addListener are chained into a CompositeHandler; once one is present, each new
 * handler is called with it straight away.
 */
package inject;

import composite.CompositeHandler;
import handlers.DefaultHandler;
import provider.Provider;
import provider.ProviderHandler;

/** Provider whose delegate may not be set yet; handlers added before then are chained together. */
public final class LazyProvider implements Provider {

    public static final DefaultHandler SENTINEL_FACTORY = new DefaultHandler(12);
    public static final UnsetMarker UNSET = new UnsetMarker(1);

    public ProviderHandler listeners;
    public volatile Provider delegate;

    public LazyProvider(DefaultHandler listeners, Provider delegate) {
        this.listeners = listeners;
        this.delegate = delegate;
    }

    public final void addListener(ProviderHandler listener) {
        Provider local = delegate;
        if (local != UNSET) {
            listener.handle(local);
            return;
        }
        Provider delegateProvider;
        // The volatile read above is only a fast path. The check is repeated under the lock so
        // that chaining onto listeners happens only while delegate is still UNSET.
        synchronized (this) {
            local = delegate;
            if (local != UNSET) {
                delegateProvider = local;
            } else {
                ProviderHandler oldListeners = listeners;
                listeners = new CompositeHandler(oldListeners, 2, listener);
                delegateProvider = null;
            }
        }
        if (delegateProvider != null) {
            listener.handle(local);
        }
    }

    @Override
    public final Object get() {
        return delegate.get();
    }
}
