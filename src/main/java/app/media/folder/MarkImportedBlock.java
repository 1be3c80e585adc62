/*
 * A suspend lambda for a preferences edit. invoke binds a fresh copy to the preferences it
 * receives and runs that copy's body, which sets the media-imported flag to true. The body never
 * suspends, so the flag is set in the edited preferences before invoke returns.
 */
package app.media.folder;

import androidx.datastore.preferences.core.MutablePreferences;
import vault.screen.PreferenceKeys;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Marks media import as done in the preferences object passed to invoke().
 */
public final class MarkImportedBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    /**
     * arity goes straight to SuspendLambda; the callers shown pass 2, for the preferences and the
     * continuation.
     */
    public MarkImportedBlock(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create() stores the preferences in value, which invokeSuspend() reads. An instance not
        // created through create() has no preferences to write.
        MarkImportedBlock block =
                new MarkImportedBlock(2, continuation);
        block.value = obj;
        return block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value that isn't MutablePreferences fails here with ClassCastException.
        MutablePreferences preferences = (MutablePreferences) obj;
        MarkImportedBlock coroutine = (MarkImportedBlock) create(preferences, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The copy does the write. This instance's own value isn't read, so one instance can serve
        // any number of edits.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke always resumes the body with Unit.
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(obj);
        ((MutablePreferences) this.value).set(PreferenceKeys.isMediaImportedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
