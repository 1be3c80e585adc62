// Stand-in for the Google Mobile Ads SDK (can't be had here): a feature flag with its value.
package app.ads.formats;

public final class AdFlag {
    public final Object value;

    public AdFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
