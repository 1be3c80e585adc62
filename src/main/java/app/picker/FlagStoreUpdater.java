package app.picker;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import com.google.gson.internal.sql.AppUtilsKt;
import vault.screen.PreferenceKeys;

public final class FlagStoreUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object store;

    public FlagStoreUpdater(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlagStoreUpdater flagStoreUpdater = new FlagStoreUpdater(2, continuation);
        flagStoreUpdater.store = obj;
        return flagStoreUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagStoreUpdater) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        ((MutablePreferences) this.store).set(PreferenceKeys.isMediaImportedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
