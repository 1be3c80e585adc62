// Stand-in for the Google Mobile Ads SDK (can't be had here): marks the start done and tells the listeners queued meanwhile.
package adsclient;

import java.util.ArrayList;

public final class InitStatusCallback {
    private final AdsInitManager manager;

    public InitStatusCallback(AdsInitManager manager) {
        this.manager = manager;
    }

    public void onInitialized(InitStatus status) {
        ArrayList<InitCompleteListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (InitCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
