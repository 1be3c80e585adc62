// Stand-in for Firebase Analytics' per-app request data (the measurement SDK is not served here).
package analytics;

public final class RequestData {
    public final String key;
    public final String consentSettings;

    public RequestData(String key, String consentSettings) {
        this.key = key;
        this.consentSettings = consentSettings;
    }
}
