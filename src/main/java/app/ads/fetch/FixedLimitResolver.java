package app.ads.fetch;

import android.content.Context;

import trace.ClockSource;

/**
 * Reports a fixed value and trims stack traces to at most that many elements,
 * keeping the head and the tail of the trace.
 */
public final class FixedLimitResolver implements ContextIntLookup, ClockSource {
    public final int limit;

    /** Creates a resolver that reports {@code limit} from {@link #resolve}. */
    public FixedLimitResolver(int limit) {
        this.limit = limit;
    }

    public FixedLimitResolver() {
        // The no-argument form uses a limit of 1024.
        limit = 1024;
    }

    /** Keeps the first {@code limit - limit / 2} and the last {@code limit / 2} elements. */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] trace) {
        // A trace already within the limit comes back as the same array, not a copy.
        if (trace.length <= limit) {
            return trace;
        }
        // Example: limit 5 on an 8-element trace keeps indices 0 to 2 and 6 to 7. With an odd
        // limit, the extra slot goes to the head.
        int tail = limit / 2;
        int head = limit - tail;
        StackTraceElement[] trimmed = new StackTraceElement[limit];
        System.arraycopy(trace, 0, trimmed, 0, head);
        System.arraycopy(trace, trace.length - tail, trimmed, head, tail);
        return trimmed;
    }

    /** Always returns 0. */
    @Override
    public int resolveStrict(Context context, String featureId, boolean required) {
        return 0;
    }

    /** Returns {@link #limit}, ignoring the arguments. */
    @Override
    public int resolve(Context context, String featureId) {
        return limit;
    }
}
