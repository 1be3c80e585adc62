/*
 * Suspend lambda that writes the current wall-clock time into a MutablePreferences under the login
 * promo timestamp key. create binds a fresh instance to the given preferences, and invoke runs the
 * body straight away without suspending, then returns Unit.
 */
package app.media.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import vault.screen.PreferenceKeys;

public final class SaveLaunchTimeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveLaunchTimeCoroutine coroutine = new SaveLaunchTimeCoroutine(2, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        MutablePreferences preferences = (MutablePreferences) a;
        SaveLaunchTimeCoroutine coroutine = (SaveLaunchTimeCoroutine) create(preferences, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.value;
        // Milliseconds since the epoch, boxed into a Long before it is stored.
        preferences.set(PreferenceKeys.lastShownLoginPromoInfoKey, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }

    public SaveLaunchTimeCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
