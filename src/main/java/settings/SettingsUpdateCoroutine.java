/*
 * Suspend lambda that writes its captured flag under the fingerprint-enabled preference key of the
 * MutablePreferences it is run against. invoke builds a fresh copy through create that holds those
 * preferences, then runs its body at once with Unit.
 */
package settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import vault.screen.PreferenceKeys;
import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Suspend lambda that writes the {@code enabled} flag into the preferences
 * it is invoked with.
 */
public final class SettingsUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create to the preferences being edited; invokeSuspend casts it back, so create
     * must run first.
     */
    public Object result;
    public final boolean enabled;


    public SettingsUpdateCoroutine(boolean enabled, Continuation $completion) {
        super(2, $completion);
        this.enabled = enabled;
    }


    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        final SettingsUpdateCoroutine coroutine = new SettingsUpdateCoroutine(enabled, $completion);
        coroutine.result = value;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a MutablePreferences or the cast throws.
        final MutablePreferences preferences = (MutablePreferences) p1;
        final SettingsUpdateCoroutine coroutine = (SettingsUpdateCoroutine) create(preferences, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // A failed resumed value is rethrown here, before any preference is written.
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure($result);
        ((MutablePreferences) this.result).set(PreferenceKeys.isFingerprintEnabledKey, this.enabled);
        return Unit.INSTANCE;
    }
}
