// Stand-in for the Google Mobile Ads SDK (can't be had here): the app open ad loader.
package app.ads.formats;

import android.content.Context;

public final class AdLoader {
    private final AdLoadCallback callback;

    public AdLoader(Context context, String adUnitId, Object request, AdLoadCallback callback) {
        // The ad unit and the request are ignored here, while the SDK requests an ad for that
        // unit.
        this.callback = callback;
    }

    public void load() {
        AdPlaceholder.answer(callback, AppOpenAd::new);
    }
}
