package app.sync.work;

import android.os.SystemClock;
import app.functional.UnitObject;
import app.util.functions.OneArgFunction;
import langsupport.LongHolder;

/**
 * Reports read/totalBytes to callback at most every 30 ms. With a null callback, every call does
 * nothing.
 */
public final class ProgressThrottledCallback implements OneArgFunction {
    public final OneArgFunction callback;
    public final long totalBytes;
    public final LongHolder throttle;

    public ProgressThrottledCallback(OneArgFunction progressCallback, long totalBytes, LongHolder throttle) {
        this.callback = progressCallback;
        this.totalBytes = totalBytes;
        this.throttle = throttle;
    }

    @Override
    public final Object invoke(Object obj) {
        long read = ((Long) obj).longValue();
        OneArgFunction callback = this.callback;
        if (callback != null) {
            // -1 marks the end of the transfer
            if (read == -1) {
                callback.invoke(Float.valueOf(1.0f));
            } else if (this.totalBytes != 0) {
                long now = SystemClock.elapsedRealtime();
                // The -1 marker skips this check. For example, after a report at 1000 ms, a call
                // at 1025 ms is dropped and one at 1030 ms passes.
                if (now - this.throttle.value >= 30) {
                    this.throttle.value = SystemClock.elapsedRealtime();
                    callback.invoke(Float.valueOf(((float) read) * 1.0f / ((float) this.totalBytes)));
                }
            }
        }
        return UnitObject.INSTANCE;
    }
}
