// Stand-in for the Google Mobile Ads SDK (can't be had here): the callbacks an app open ad holds while it shows.
package app.ads.formats;

public final class AdCallbacks {
    public FullScreenCallback fullScreenCallback;
}
