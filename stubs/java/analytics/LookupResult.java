// Stand-in for Firebase Analytics' lookup result (the measurement SDK is not served here).
package analytics;

public final class LookupResult {
    public final Object value;

    public LookupResult(Object value) {
        this.value = value;
    }

    public String getId() {
        return value == null ? null : value.toString();
    }
}
