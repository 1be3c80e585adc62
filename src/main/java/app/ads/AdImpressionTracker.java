/*
 * Clears the dispatcher's shared waiting request when its owning row goes away.
 */
package app.ads;

/**
 * The native ad requests of the grids' ad rows, by their request tag: a row whose view went away
 * stops waiting for the next ad.
 */
public final class AdImpressionTracker {
    private AdImpressionTracker() {
    }

    /** Drops the waiting request of this tag, so NativeAdDispatcher hands its next ad to no gone row. */
    public static void pause(String tag) {
        // A null tag or a different tag leaves the current request untouched; for example, pausing
        // "row2" while "row5" waits changes nothing.
        if (tag != null && tag.equals(NativeAdDispatcher.requestId)) {
            NativeAdDispatcher.requestId = null;
            NativeAdDispatcher.callback = null;
        }
    }
}
