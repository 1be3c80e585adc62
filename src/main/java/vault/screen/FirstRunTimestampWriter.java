/*
 * Coroutine body for a DataStore preferences edit that records the current time under the
 * first-run key. It works like DeviceIdWriter: create copies the lambda with the preferences in
 * store, invoke runs that copy at once, and invokeSuspend writes the value.
 */
package vault.screen;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FirstRunTimestampWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object store;

    public FirstRunTimestampWriter(int argc, Continuation continuation) {
        super(argc, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the edit lambda's two parameters, the preferences and the continuation.
        FirstRunTimestampWriter writer = new FirstRunTimestampWriter(2, continuation);
        writer.store = obj;
        return writer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FirstRunTimestampWriter result = (FirstRunTimestampWriter) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        result.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.store;
        Preferences.Key<Long> key = PreferenceKeys.firstRunTimestampKey;
        // Wall-clock milliseconds since the epoch; if an edit runs this body again, it overwrites
        // the earlier first-run time.
        Long timestamp = System.currentTimeMillis();
        store.set(key, timestamp);
        return Unit.INSTANCE;
    }
}
