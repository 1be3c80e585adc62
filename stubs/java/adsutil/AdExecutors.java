// Stand-in for the Google Mobile Ads SDK (can't be had here): its executors, as CalculatorApp names them.
package adsutil;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = app.ads.util.AdExecutors.background;
    public static final Executor secondary = app.ads.util.AdExecutors.background;

    private AdExecutors() {
    }
}
