/*
 * A suspend lambda used as a preferences edit. Each invoke makes a copy bound to the preferences
 * it receives, and that copy sets the custom-permission-dialog-shown flag to true.
 */
package app.picker;

import vault.screen.PreferenceKeys;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Marks the custom permission dialog as shown in the preferences. */
public final class MarkPermissionDialogShownBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null on an instance callers build directly; only copies from create() hold the preferences
     * that invokeSuspend writes.
     */
    public Object preferences;

    /**
     * i goes to SuspendLambda as the arity.
     */
    public MarkPermissionDialogShownBlock(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy is always built with arity 2, whatever value this instance was created with.
        MarkPermissionDialogShownBlock block = new MarkPermissionDialogShownBlock(2, continuation);
        block.preferences = value;
        return block;
    }

    @Override // Function2
    public final Object invoke(Object value, Object continuation) {
        // A value that isn't MutablePreferences fails here with ClassCastException.
        MutablePreferences preferences = (MutablePreferences) value;
        MarkPermissionDialogShownBlock block = (MarkPermissionDialogShownBlock) create(preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the flag is set before invoke returns Unit.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke always resumes the body with Unit.
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.customPermissionGrantDialogShownKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
