// Stand-in for the Google Mobile Ads SDK (can't be had here): its log.
package app.ads.util;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logException(Throwable error) {
        Log.w("Ads", error);
    }
}
