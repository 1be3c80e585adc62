// Stand-in for the Google Mobile Ads SDK (can't be had here): the MobileAds start that CalculatorApp.initialize runs inline.
package adsclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AdsInitManager {
    private static AdsInitManager instance;
    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public final ArrayList<InitCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public SettingManager settingManager;

    public static synchronized AdsInitManager getInstance() {
        if (instance == null) {
            instance = new AdsInitManager();
        }
        return instance;
    }

    public InitStatus getInitStatus() {
        return new InitStatus();
    }

    public void prepareSettingManager(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /** Ends on the main thread with the init callback, which tells the queued listeners. */
    public void startInitialization(Context context) {
        InitStatusCallback callback = settingManager.initCallback;
        // The stub starts nothing and reports completion at once on the main thread with an empty
        // InitStatus, whereas the real Mobile Ads SDK reports only after its mediation adapters
        // have initialized.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onInitialized(getInitStatus());
            }
        });
    }

    public static final class SettingManager {
        InitStatusCallback initCallback;

        public void setInitCallback(InitStatusCallback callback) throws RemoteException {
            initCallback = callback;
        }

        public void setAdapterCreator(Object creator) throws RemoteException {
        }
    }
}
