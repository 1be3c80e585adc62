/*
 * A suspend lambda for a preferences edit that sets the media-imported flag, the same key that
 * MarkImportedBlock writes.
 */
package app.picker;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import com.google.gson.internal.sql.AppUtilsKt;
import vault.screen.PreferenceKeys;

/**
 * invoke binds a fresh copy to the preferences it receives and returns that copy's body result,
 * which is Unit.
 */
public final class MarkImportedFlagBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public MarkImportedFlagBlock(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy is always built with arity 2, whatever this instance was given.
        MarkImportedFlagBlock block = new MarkImportedFlagBlock(2, continuation);
        block.preferences = obj;
        return block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that isn't MutablePreferences fails here with ClassCastException. The body
        // doesn't suspend, so the flag is set before this returns.
        return ((MarkImportedFlagBlock) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.isMediaImportedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
