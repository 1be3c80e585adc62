// Stand-in for Firebase Analytics' consent types (the measurement SDK is not served here).
package analytics;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
