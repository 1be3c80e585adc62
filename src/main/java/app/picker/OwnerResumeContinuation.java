package app.picker;

public final class OwnerResumeContinuation extends Q5.c_2 {
    public int resultState;
    public PickerRouterHelper savedHelper;
    public Object result;
    public final PickerRouterHelper this$0;

    public OwnerResumeContinuation(PickerRouterHelper pickerRouterHelper, O5.d_2 continuation) {
        super(continuation);
        this.this$0 = pickerRouterHelper;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // The top bit of resultState is set before showPermissionRationale is re-entered with this
        // object, which carries the result.
        this.resultState |= Integer.MIN_VALUE;
        return PickerRouterHelper.showPermissionRationale(this.this$0, this);
    }
}
