/*
 * Turns byte counts into fractions of totalBytes for a progress callback, and reports at most once
 * per 30 ms of elapsedRealtime. The last report time is kept in a LongRef passed in from outside.
 */
package app.sync.work;

import android.os.SystemClock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.LongRef;

public final class ProgressThrottledCallback implements Function1 {
    public final Function1 callback;
    public final long totalBytes;
    /**
     * Holds the elapsedRealtime of the last fractional report and is updated by invoke.
     */
    public final LongRef throttle;

    public ProgressThrottledCallback(Function1 progressCallback, long totalBytes, LongRef throttle) {
        this.callback = progressCallback;
        this.totalBytes = totalBytes;
        this.throttle = throttle;
    }

    @Override
    public final Object invoke(Object obj) {
        long read = ((Long) obj).longValue();
        Function1 callback = this.callback;
        if (callback != null) {
            // -1 marks the end of the transfer
            if (read == -1) {
                callback.invoke(Float.valueOf(1.0f));
            } else if (this.totalBytes != 0) {
                long now = SystemClock.elapsedRealtime();
                if (now - this.throttle.element >= 30) {
                    this.throttle.element = SystemClock.elapsedRealtime();
                    // For example, 512 bytes read of 2048 reports 0.25.
                    callback.invoke(Float.valueOf(((float) read) * 1.0f / ((float) this.totalBytes)));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
