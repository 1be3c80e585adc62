package app.media.folder;

import app.functional.UnitObject;
import app.util.functions.TwoArgFunction;
import coroutines.Continuation;
import coroutines.jvm.SuspendLambda;
import prefs.Preferences;
import vault.screen.PreferenceKeys;

/**
 * Records the current time under the VIP promo preference key of the preferences it is given.
 */
public final class SaveTimestampCoroutine extends SuspendLambda implements TwoArgFunction {
    public Object value;

    @Override
    public final Continuation create(Continuation completion, Object value) {
        SaveTimestampCoroutine coroutine = new SaveTimestampCoroutine(2, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Preferences preferences = (Preferences) a;
        // Each call builds a fresh instance holding the preferences and runs its body at once.
        SaveTimestampCoroutine coroutine = (SaveTimestampCoroutine) create((Continuation) b, preferences);
        UnitObject unit = UnitObject.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.a_2.x(result);
        Preferences preferences = (Preferences) this.value;
        // Epoch milliseconds from System.currentTimeMillis, boxed as a Long.
        preferences.set(PreferenceKeys.lastShownVipPromoInfoKey, new Long(System.currentTimeMillis()));
        return UnitObject.INSTANCE;
    }

    public SaveTimestampCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
