// Stand-in for the Google Mobile Ads SDK (can't be had here): LoadAdError, the error a failed load answers with.
package app.ads.common;

/**
 * Holds no ResponseInfo, unlike the SDK's LoadAdError.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
