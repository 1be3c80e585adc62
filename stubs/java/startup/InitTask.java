// Stand-in for the Google Mobile Ads SDK (can't be had here): the MobileAds start run on an executor.
package startup;

import android.content.Context;

import adsclient.AdsInitManager;

public final class InitTask implements Runnable {
    private final AdsInitManager manager;
    private final Context context;

    public InitTask(AdsInitManager manager, int kind, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.settingLock) {
            manager.startInitialization(context);
        }
    }
}
