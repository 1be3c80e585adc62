// Stand-in for the analytics result that the bundled callback delivers (Firebase analytics is not
// served here). Nothing calls its members.
package app.analytics;

public interface AnalyticsEventReceiver {
}
