// Stand-in for the Google Mobile Ads SDK (can't be had here): the wrapper that hands an object (the activity) to the SDK.
package app.ads.wrapper;

public final class SessionCallback {
    public final Object wrapped;

    public SessionCallback(Object wrapped) {
        this.wrapped = wrapped;
    }
}
