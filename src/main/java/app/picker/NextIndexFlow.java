package app.picker;

import vault.screen.PreferenceKeys;

/** Stores index + 1 under the permission request count key. */
public final class NextIndexFlow extends Q5.i implements W5.p_2 {
    public Object collector;
    /**
     * The stored count is index plus one: index 2 stores 3.
     */
    public final int index;

    public NextIndexFlow(int i, O5.d_2 continuation) {
        super(2, continuation);
        this.index = i;
    }

    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object value) {
        NextIndexFlow nextIndexFlow = new NextIndexFlow(this.index, continuation);
        nextIndexFlow.collector = value;
        return nextIndexFlow;
    }

    @Override // W5.p_2
    public final Object j(Object value, Object continuation) {
        l0.b_2 preferences = (l0.b_2) value;
        // A fresh copy bound to the preferences object does the write. The write happens before
        // the unit result is returned.
        NextIndexFlow nextIndexFlow = (NextIndexFlow) a((O5.d_2) continuation, preferences);
        K5.u_2 unit = K5.u_2.a;
        nextIndexFlow.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        com.google.gson.internal.sql.a_2.x(result);
        ((l0.b_2) this.collector).d(PreferenceKeys.userPermissionRequestCountKey, new Integer(this.index + 1));
        return K5.u_2.a;
    }
}
