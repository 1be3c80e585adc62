// Stand-in for the Google Mobile Ads SDK (can't be had here): an app open ad load run on the SDK's executor.
package app.ads.loader;

import android.content.Context;

import app.ads.common.AdRequest;
import app.ads.formats.AdLoadCallback;
import app.ads.formats.AdLoader;

public final class AdLoadTask implements Runnable {
    private final AdLoader loader;

    public AdLoadTask(Context context, String adUnitId, AdRequest request, AdLoadCallback callback, int kind) {
        loader = new AdLoader(context, adUnitId, request.internalRequest, callback);
    }

    @Override
    public void run() {
        loader.load();
    }
}
