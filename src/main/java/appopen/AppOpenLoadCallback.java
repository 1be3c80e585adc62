/*
 * Stores a successfully loaded app open ad on its AppOpenManager and only logs load failures.
 * fetchAd makes a new instance for each request, and the stored ad is what onStart checks before
 * showing anything.
 */
package appopen;

import app.ads.common.LoadAdError;
import app.ads.formats.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.ads.formats.AdLoadCallback;

/**
 * Receives the result of loading an app open ad.
 */
public final class AppOpenLoadCallback extends AdLoadCallback {
    public final AppOpenManager owner;

    public AppOpenLoadCallback(AppOpenManager aOwner) {
        owner = aOwner;
    }

    @Override
    public final void w(LoadAdError loadAdError) {
        // A failure leaves owner.appOpenAd untouched, so the next onStart that finds no ad calls
        // fetchAd again.
        Log.d("app_open", String.valueOf("[fetchAd] onAdFailedToLoad " + loadAdError.message + " " + (String) loadAdError.domain));
    }

    @Override
    public final void x(Object ad) {
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        // Once this is non-null, fetchAd returns early until AppOpenShowCallback clears it on
        // dismissal.
        this.owner.appOpenAd = appOpenAd;
        app.util.AppLog.d("[fetchAd] onAdLoaded", "app_open");
    }
}
