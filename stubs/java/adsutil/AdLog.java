// Stand-in for the Google Mobile Ads SDK (can't be had here): its log, as CalculatorApp names it.
package adsutil;

public final class AdLog {
    private AdLog() {
    }

    public static void debug(String message) {
        app.ads.util.AdLog.debug(message);
    }

    public static void error(String message, Throwable error) {
        app.ads.util.AdLog.error(message, error);
    }
}
