// Stand-in for the Google Mobile Ads SDK (can't be had here): AdRequest, built from the app's request builder.
package app.ads.common;

public final class AdRequest {
    /** What the loaders receive; the stand-in keeps the builder it was made from. */
    public final Object internalRequest;

    public AdRequest(Object builder) {
        this.internalRequest = builder;
    }
}
