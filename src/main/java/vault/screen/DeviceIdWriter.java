package vault.screen;

import coroutinebase.SuspendBlock;
import coroutines.ContinuationHandle;
import datastore.PreferenceStore;
import datastore.PreferencesKey;
import app.functional.UnitObject;
import app.util.functions.TwoArgFunction;

import java.util.UUID;

/**
 * Writes a new random id under deviceIdKey. Every run replaces any stored id, so it should run
 * only when a new id is wanted.
 */
public final class DeviceIdWriter extends SuspendBlock implements TwoArgFunction {

    public Object store;

    public DeviceIdWriter(int arity, ContinuationHandle completion) {
        super(arity, completion);
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle completion, Object store) {
        DeviceIdWriter copy = new DeviceIdWriter(2, completion);
        copy.store = store;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the store and p2 the continuation. create builds a separate instance, so this
        // object's store field stays unchanged.
        DeviceIdWriter writer = (DeviceIdWriter) create((ContinuationHandle) p2, (PreferenceStore) p1);
        UnitObject unit = UnitObject.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PreferencesKey key = PreferenceKeys.deviceIdKey;
        com.google.gson.internal.sql.a_2.x(result);
        PreferenceStore store = (PreferenceStore) this.store;
        // A version-4 random UUID as 36 characters in 8-4-4-4-12 hex groups.
        String uuid = UUID.randomUUID().toString();
        store.set(key, uuid);
        return UnitObject.INSTANCE;
    }
}
