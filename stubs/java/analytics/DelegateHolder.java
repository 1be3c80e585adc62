// Stand-in for Firebase Analytics' service holder (the measurement SDK is not served here).
package analytics;

public final class DelegateHolder {
    public final MediaRequestHandler delegate;

    public DelegateHolder(MediaRequestHandler delegate) {
        this.delegate = delegate;
    }
}
