package app.ads.fetch;

import com.google.android.gms.common.internal.Preconditions;
import range.RangeCursor;

public final class IntRange {

    /** Creates a builder with all values zero. */
    public IntRange() {
    }


    /**
     * Starting value; build does not check it against min or max.
     */
    public int start = 0;

    /** Lower bound; must not exceed {@link #max} when building. */
    public int min = 0;

    /** Upper bound. */
    public int max = 0;


    /** Builds a {@link RangeCursor} from this IntRange. */
    public RangeCursor build() {
        // Throws before any cursor is made if min exceeds max; equal bounds pass, so an all-zero
        // range builds.
        Preconditions.checkArgument(min <= max);
        return new RangeCursor(this);
    }

    public IntRange(int start, int min, int max) {
        this.start = start;
        this.min = min;
        this.max = max;
    }

    /**
     * Leaves min and max at zero, which build accepts.
     */
    public IntRange(int start) {
        this.start = start;
    }

    /** Both arguments are ignored; all values stay zero. */
    public IntRange(int first, int second) {
    }
}
