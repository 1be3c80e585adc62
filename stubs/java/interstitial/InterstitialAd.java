// Stand-in for the Google Mobile Ads SDK (can't be had here): InterstitialAd, load and show.
package interstitial;

import android.app.Activity;
import android.content.Context;

import app.ads.common.AdRequest;
import app.ads.formats.AdLoadCallback;
import app.ads.formats.AdPlaceholder;
import app.ads.formats.FullScreenCallback;

public final class InterstitialAd {
    public FullScreenCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        AdPlaceholder.answer(callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        AdPlaceholder.showFullScreen(activity, fullScreenContentCallback);
    }
}
