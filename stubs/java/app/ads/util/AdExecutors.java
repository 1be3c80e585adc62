// Stand-in for the Google Mobile Ads SDK (can't be had here): its background executor.
package app.ads.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool();

    private AdExecutors() {
    }
}
