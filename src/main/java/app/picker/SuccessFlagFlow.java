package app.picker;

import vault.screen.PreferenceKeys;

/** Marks the custom permission dialog as shown in the preferences. */
public final class SuccessFlagFlow extends Q5.i implements W5.p_2 {
    public Object collector;

    public SuccessFlagFlow(int i, O5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object value) {
        // The copy is always built with arity 2, whatever value this instance was created with.
        SuccessFlagFlow successFlagFlow = new SuccessFlagFlow(2, continuation);
        successFlagFlow.collector = value;
        return successFlagFlow;
    }

    @Override // W5.p_2
    public final Object j(Object value, Object continuation) {
        l0.b_2 preferences = (l0.b_2) value;
        SuccessFlagFlow successFlagFlow = (SuccessFlagFlow) a((O5.d_2) continuation, preferences);
        K5.u_2 unit = K5.u_2.a;
        successFlagFlow.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        com.google.gson.internal.sql.a_2.x(result);
        ((l0.b_2) this.collector).d(PreferenceKeys.customPermissionGrantDialogShownKey, Boolean.TRUE);
        return K5.u_2.a;
    }
}
