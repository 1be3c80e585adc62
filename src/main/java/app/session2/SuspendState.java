/*
 * Holds the resumable state of the suspending run of a tasks.SuspendingTask; on resume it stores
 * the result, marks the label and calls run again with itself.
 */
package app.session2;

public final class SuspendState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final tasks.SuspendingTask resumer;

    public SuspendState(tasks.SuspendingTask task, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.resumer = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resumer.run((Object) null, this);
    }
}
