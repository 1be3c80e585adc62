package vault.screen;

import coroutinebase.ContinuationBase;
import coroutines.ContinuationHandle;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Object savedValue;

    public ResultContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters readSetting with null arguments, since the resume state travels in this
        // continuation.
        return SettingReader.readSetting(null, null, null, this);
    }
}
