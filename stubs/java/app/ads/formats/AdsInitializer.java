// Stand-in for the Google Mobile Ads SDK (can't be had here): the flag setup run before a load.
package app.ads.formats;

import android.content.Context;

public final class AdsInitializer {
    public static final AdFlag appOpenBackgroundFlag = new AdFlag(false);

    private AdsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
