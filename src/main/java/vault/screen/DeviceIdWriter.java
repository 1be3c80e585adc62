/*
 * Coroutine body for a DataStore preferences edit that stores a fresh random UUID string under the
 * device-id key. create makes a copy that holds the preferences to edit in store. invoke builds
 * that copy and runs its body at once, and invokeSuspend performs the write.
 */
package vault.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.UUID;

public final class DeviceIdWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object store;

    public DeviceIdWriter(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object store, Continuation completion) {
        DeviceIdWriter copy = new DeviceIdWriter(2, completion);
        copy.store = store;
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body never suspends, so invoke hands back Unit without checking for a suspended
        // result.
        DeviceIdWriter writer = (DeviceIdWriter) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Preferences.Key<String> key = PreferenceKeys.deviceIdKey;
        // Rethrows if the value this resumed with holds a failure; invoke passes Unit, which never
        // does.
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.store;
        // A new random id on each run, so any edit that runs this body replaces the id stored
        // before.
        String uuid = UUID.randomUUID().toString();
        store.set(key, uuid);
        return Unit.INSTANCE;
    }
}
