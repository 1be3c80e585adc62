// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy (can't be had here): trims a stack trace.
package trace;

public interface ClockSource {
    StackTraceElement[] trimStackTrace(StackTraceElement[] trace);
}
