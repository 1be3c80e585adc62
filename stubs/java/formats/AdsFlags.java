// Stand-in for the Google Mobile Ads SDK (can't be had here): the flags read by the MobileAds start; it stays on the calling thread.
package formats;

import android.content.Context;

import app.ads.formats.AdFlag;

public final class AdsFlags {
    public static final AdFlag backgroundInitKey = new AdFlag(false);

    private AdsFlags() {
    }

    public static void init(Context context) {
    }
}
