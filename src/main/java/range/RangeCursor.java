/*
 * Snapshot of an IntRange's start, min and max, copied once at construction.
 */
package range;

import app.ads.fetch.IntRange;

/**
 * The range that {@link IntRange#build} makes: its start and its bounds.
 */
public final class RangeCursor {
    public final int start;
    public final int min;
    public final int max;

    public RangeCursor(IntRange range) {
        start = range.start;
        min = range.min;
        max = range.max;
    }
}
