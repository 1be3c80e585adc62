// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/** A loaded full-screen ad, shown at most once. */
public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
