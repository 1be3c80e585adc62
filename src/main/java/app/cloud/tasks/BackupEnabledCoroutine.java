/*
 * Stores the backup-enabled flag in a preferences object, written as a Kotlin suspend lambda.
 * create makes a new instance that carries the same flag and is bound to the given preferences.
 * invoke builds that instance and runs invokeSuspend at once. invokeSuspend writes the flag under
 * PreferenceKeys.enableBackupKey. The preferences argument must be a MutablePreferences, or the
 * cast in invokeSuspend throws.
 */
package app.cloud.tasks;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;

import vault.screen.PreferenceKeys;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BackupEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this, so the instance built by the constructor alone has null here and must
     * not run invokeSuspend itself.
     */
    public Object preferences;
    public final boolean enabled;

    public BackupEnabledCoroutine(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // The flag is passed on so each created copy writes the same value its parent captured.
        BackupEnabledCoroutine coroutine = new BackupEnabledCoroutine(this.enabled, continuation);
        coroutine.preferences = preferences;
        return coroutine;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((BackupEnabledCoroutine) create(preferences, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.enableBackupKey, this.enabled);
        return Unit.INSTANCE;
    }
}
