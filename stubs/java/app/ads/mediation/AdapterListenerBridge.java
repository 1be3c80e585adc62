// Stand-in for the Google Mobile Ads SDK (can't be had here): the bridge from a mediation adapter to the SDK's callback.
package app.ads.mediation;

import app.ads.listener.MediationListener;

public final class AdapterListenerBridge implements MediationListener {
    public final Object callback;

    public AdapterListenerBridge(Object callback) {
        this.callback = callback;
    }
}
