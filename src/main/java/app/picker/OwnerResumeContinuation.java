/*
 * Continuation for a suspended PickerRouterHelper.showPermissionRationale call. this$0 is the
 * helper passed back in on resume. invokeSuspend stores the result and sets the top bit of
 * resultState before re-entering that method with the helper and this object.
 */
package app.picker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeContinuation extends ContinuationImpl {
    public int resultState;
    public PickerRouterHelper savedHelper;
    public Object result;
    public final PickerRouterHelper this$0;

    public OwnerResumeContinuation(PickerRouterHelper pickerRouterHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = pickerRouterHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return PickerRouterHelper.showPermissionRationale(this.this$0, this);
    }
}
