/*
 * Stores the backup-only-on-Wi-Fi flag in a preferences object, written as a Kotlin suspend
 * lambda. create makes a new instance that carries the same flag and is bound to the given
 * preferences. invoke builds that instance and runs invokeSuspend at once. invokeSuspend writes
 * the flag under PreferenceKeys.backupOnlyWifiKey. The preferences argument must be a
 * MutablePreferences, or the cast throws.
 */
package app.cloud.tasks;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;

import vault.screen.PreferenceKeys;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WifiOnlyBackupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this, so an instance built by the constructor alone holds null here and
     * must not run invokeSuspend itself.
     */
    public Object preferences;
    public final boolean enabled;

    public WifiOnlyBackupCoroutine(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // The flag is passed on so each created copy writes the same value its parent captured.
        WifiOnlyBackupCoroutine coroutine = new WifiOnlyBackupCoroutine(this.enabled, continuation);
        coroutine.preferences = preferences;
        return coroutine;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((WifiOnlyBackupCoroutine) create(preferences, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.backupOnlyWifiKey, this.enabled);
        return Unit.INSTANCE;
    }
}
