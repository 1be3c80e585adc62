/*
 * Receives the two outcomes of an interstitial load and records them in CloudRepositoryHelper's
 * shared fields.
 */
package adload;

import android.util.Log;

import app.ads.common.LoadAdError;
import app.ads.formats.AdLoadCallback;

import interstitial.InterstitialAd;

import repository.CloudRepositoryHelper;

/**
 * Ends an interstitial load: a loaded ad is kept for the next show; either way the load no longer
 * counts as running.
 */
public final class InterstitialLoadCallback extends AdLoadCallback {
    @Override
    public void w(LoadAdError error) {
        Log.d("interstitial", "[loadAd] failed " + error.message);
        CloudRepositoryHelper.isLoading = false;
    }

    @Override
    public void x(Object ad) {
        Log.d("interstitial", "[loadAd] loaded");
        CloudRepositoryHelper.interstitialAd = (InterstitialAd) ad;
        CloudRepositoryHelper.isLoading = false;
    }
}
