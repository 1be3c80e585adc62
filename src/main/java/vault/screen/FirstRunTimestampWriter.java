package vault.screen;

import coroutinebase.SuspendBlock;
import coroutines.ContinuationHandle;
import datastore.PreferenceStore;
import datastore.PreferencesKey;
import app.functional.UnitObject;
import app.util.functions.TwoArgFunction;

/**
 * Writes the current time under firstRunTimestampKey. Any earlier value is replaced, so running it
 * again moves the first-run time forward.
 */
public final class FirstRunTimestampWriter extends SuspendBlock implements TwoArgFunction {

    public Object store;

    public FirstRunTimestampWriter(int argc, ContinuationHandle continuation) {
        super(argc, continuation);
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object obj) {
        FirstRunTimestampWriter writer = new FirstRunTimestampWriter(2, continuation);
        writer.store = obj;
        return writer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the store and p2 the continuation. The work runs on a new instance built by
        // create.
        FirstRunTimestampWriter result = (FirstRunTimestampWriter) create((ContinuationHandle) p2, (PreferenceStore) p1);
        UnitObject unit = UnitObject.INSTANCE;
        result.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.a_2.x(result);
        PreferenceStore store = (PreferenceStore) this.store;
        PreferencesKey key = PreferenceKeys.firstRunTimestampKey;
        // Milliseconds since the Unix epoch, boxed to Long for the generic store.
        Long timestamp = System.currentTimeMillis();
        store.set(key, timestamp);
        return UnitObject.INSTANCE;
    }
}
