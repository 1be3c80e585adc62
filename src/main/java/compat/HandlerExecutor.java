/*
 * Runs tasks by posting them to an Android Handler. With a given handler, or with the int
 * constructor and kind 0, it rejects null tasks and throws when posting fails. The int constructor
 * always builds a handler on the main looper, and for any kind but 0 a failed post is ignored.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.kind = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                // Fails at once on a null task rather than later inside Handler.post.
                Objects.requireNonNull(runnable);
                Handler handler = this.handler;
                // post returns false when the looper is quitting; this becomes the
                // RejectedExecutionException that the Executor contract uses for refused tasks.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            case 1:
                this.handler.post(runnable);
                return;
            case 2:
                this.handler.post(runnable);
                return;
            default:
                this.handler.post(runnable);
                return;
        }
    }

    public HandlerExecutor(int kind) {
        this.kind = kind;
        // Each branch builds a handler on the main looper, so tasks run on the main thread.
        switch (kind) {
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            case 3:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }
}
