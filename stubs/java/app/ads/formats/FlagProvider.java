// Stand-in for the Google Mobile Ads SDK (can't be had here): flags read before loading; loads stay on the calling thread.
package app.ads.formats;

public final class FlagProvider {
    public static final AdFlag backgroundLoadEnabled = new AdFlag(false);

    private FlagProvider() {
    }
}
