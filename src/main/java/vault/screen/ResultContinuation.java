/*
 * Continuation frame for SettingReader.readSetting. It keeps the resumed value, the resume label
 * and one saved value across a suspension. On resume it calls readSetting again with null
 * arguments, so that call must take its state from this frame.
 */
package vault.screen;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedValue;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return SettingReader.readSetting(null, null, null, this);
    }
}
