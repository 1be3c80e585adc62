// Stand-in for the Google Mobile Ads SDK (can't be had here): FullScreenContentCallback, under the method names the app's code overrides.
package app.ads.formats;

import app.ads.common.AdError;

public abstract class FullScreenCallback {
    /** The ad was clicked. */
    public void D() {
    }

    /** The ad was closed. */
    public void E() {
    }

    /** The ad could not be shown. */
    public void F(AdError error) {
    }

    /** The ad is showing. */
    public void G() {
    }
}
