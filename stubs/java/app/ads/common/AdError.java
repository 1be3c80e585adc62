// Stand-in for the Google Mobile Ads SDK (can't be had here): AdError, an error's code, message and domain.
package app.ads.common;

public class AdError {
    public final int code;
    public final String message;
    public final Object domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
