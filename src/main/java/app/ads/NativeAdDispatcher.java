/*
 * Caches at most one native ad for the single row whose requestId and callback are set. Either
 * order works: a row that sets its callback and calls dispatch gets the ad at once if one is
 * ready; otherwise the load callback calls dispatch when the ad arrives. The loading flag stops a
 * second load from starting while one is in flight.
 */
package app.ads;

import android.util.Log;

import app.ads.common.AdRequest;
import app.ads.common.LoadAdError;
import app.ads.formats.AdLoadCallback;
import app.sync.FolderSyncHelper;

import com.google.android.gms.ads.nativead.NativeAd;

import vault.screen.VaultSettings;

/**
 * Keeps one native ad ready and hands it to the row that asked last (requestId and callback).
 * requestNativeAd loads one unless one is ready or loading; dispatch gives the ready ad away and
 * loads the next one, or loads one when none is ready.
 */
public final class NativeAdDispatcher {
    public static String requestId;
    public static AdRequestCallback callback;
    private static NativeAd readyAd;
    private static boolean loading;

    private NativeAdDispatcher() {
    }

    public static void requestNativeAd() {
        if (readyAd != null || loading) {
            return;
        }
        String adId = VaultSettings.getFirebaseInstance().getString("NATIVE_AD_ID");
        Log.d("NativeAdDispatcher", "[requestNativeAd] " + adId);
        loading = true;
        NativeAd.load(VaultSettings.appContext, adId, new AdRequest(new FolderSyncHelper(21)), new LoadCallback());
    }

    public static void dispatch() {
        if (readyAd == null) {
            requestNativeAd();
            return;
        }
        if (callback == null) {
            return;
        }
        // Ad and callback are cleared before onLoaded runs, so a callback that registers again and
        // calls dispatch cannot get the same ad twice.
        AdRequestCallback waiting = callback;
        AdState state = new AdState(readyAd, null);
        readyAd = null;
        callback = null;
        Log.d("NativeAdDispatcher", "[dispatch] " + requestId);
        waiting.onLoaded(state);
        requestNativeAd();
    }

    private static final class LoadCallback extends AdLoadCallback {
        @Override
        public void w(LoadAdError error) {
            // Clearing loading lets the next dispatch start a new load; nothing here retries.
            loading = false;
            Log.d("NativeAdDispatcher", "[requestNativeAd] failed " + error.message);
        }

        @Override
        public void x(Object ad) {
            loading = false;
            readyAd = (NativeAd) ad;
            dispatch();
        }
    }
}
