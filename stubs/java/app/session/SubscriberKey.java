// Stand-in for Firebase sessions' subscriber names (the library is not served here).
package app.session;

public enum SubscriberKey {
    CRASHLYTICS,
    PERFORMANCE
}
