/*
 * A suspend lambda used as a preferences edit. It carries an index from construction, and each
 * invoke makes a copy with the same index, bound to the given preferences, which stores the count.
 */
package app.picker;

import vault.screen.PreferenceKeys;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores index + 1 under the permission request count key. */
public final class SavePermissionRequestCountBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * The stored count is index plus one: index 2 stores 3.
     */
    public final int index;

    /**
     * The int is the index, not an arity; the arity passed to SuspendLambda is always 2.
     */
    public SavePermissionRequestCountBlock(int i, Continuation continuation) {
        super(2, continuation);
        this.index = i;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps this.index, so every edit made through one instance stores the same
        // count.
        SavePermissionRequestCountBlock block = new SavePermissionRequestCountBlock(this.index, continuation);
        block.preferences = value;
        return block;
    }

    @Override // Function2
    public final Object invoke(Object value, Object continuation) {
        // A value that isn't MutablePreferences fails here with ClassCastException.
        MutablePreferences preferences = (MutablePreferences) value;
        // A fresh copy bound to the preferences object does the write. The write happens before
        // the unit result is returned.
        SavePermissionRequestCountBlock block = (SavePermissionRequestCountBlock) create(preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The count comes from index alone, not from the stored count, so it replaces whatever was
        // there. This is int arithmetic, so an index of Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.userPermissionRequestCountKey, new Integer(this.index + 1));
        return Unit.INSTANCE;
    }
}
