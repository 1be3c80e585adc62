// Stand-in for the Google Mobile Ads SDK (can't be had here): the load callback, under the method names the app's code overrides.
package app.ads.formats;

import app.ads.common.LoadAdError;

public abstract class AdLoadCallback {
    /** The load failed. */
    public void w(LoadAdError error) {
    }

    /** The load gave this ad. */
    public void x(Object ad) {
    }
}
