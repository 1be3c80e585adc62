package app.picker;

import coroutine.SuspendLambda;
import coroutines.Continuation;
import app.util.functions.TwoArgFunction;
import preferences.FlowCollector;
import app.functional.UnitObject;
import com.google.gson.internal.sql.a_2;
import vault.screen.PreferenceKeys;

public final class FlagStoreUpdater extends SuspendLambda implements TwoArgFunction {
    public Object store;

    public FlagStoreUpdater(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        FlagStoreUpdater flagStoreUpdater = new FlagStoreUpdater(2, continuation);
        flagStoreUpdater.store = obj;
        return flagStoreUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagStoreUpdater) create((Continuation) obj2, (FlowCollector) obj)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.x(obj);
        ((FlowCollector) this.store).set(PreferenceKeys.isMediaImportedKey, Boolean.TRUE);
        return UnitObject.INSTANCE;
    }
}
