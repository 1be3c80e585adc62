package app.media.folder;

import vault.screen.PreferenceKeys;

/**
 * Marks media import as done in the preferences object passed to j().
 */
public final class FirstRunCoroutine extends Q5.i implements W5.p_2 {
    public Object value;

    public FirstRunCoroutine(int arity, O5.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object obj) {
        // a() stores the preferences in value, which q() reads. An instance not created through
        // a() has no preferences to write.
        FirstRunCoroutine firstRunCoroutine =
                new FirstRunCoroutine(2, continuation);
        firstRunCoroutine.value = obj;
        return firstRunCoroutine;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        l0.b_2 preferences = (l0.b_2) obj;
        FirstRunCoroutine coroutine = (FirstRunCoroutine) a((O5.d_2) obj2, preferences);
        K5.u_2 unit = K5.u_2.a;
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        com.google.gson.internal.sql.a_2.x(obj);
        ((l0.b_2) this.value).d(PreferenceKeys.isMediaImportedKey, Boolean.TRUE);
        return K5.u_2.a;
    }
}
