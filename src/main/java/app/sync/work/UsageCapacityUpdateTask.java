/*
 * Coroutine body that copies the used and maximum capacity from a CreateMediaResponse into a
 * MutablePreferences. create stores its first argument in editor on the new instance, and
 * invokeSuspend reads it back from there. editor must therefore be set through create before
 * invokeSuspend runs, and invoke does both steps in that order.
 */
package app.sync.work;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.modules.network.beans.CreateMediaResponse;
import androidx.datastore.preferences.core.MutablePreferences;
import vault.screen.PreferenceKeys;

public final class UsageCapacityUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Not final because create assigns it after construction; it stays null on an instance made
     * only by the constructor.
     */
    public Object editor;
    public final CreateMediaResponse response;

    public UsageCapacityUpdateTask(CreateMediaResponse createMediaResponse, Continuation completion) {
        super(2, completion);
        this.response = createMediaResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        UsageCapacityUpdateTask usageCapacityUpdateTask = new UsageCapacityUpdateTask(this.response, completion);
        usageCapacityUpdateTask.editor = obj;
        return usageCapacityUpdateTask;
    }

    @Override
    public final Object invoke(Object preferenceEditor, Object completion) {
        // A first argument that is not a MutablePreferences fails here with ClassCastException.
        return ((UsageCapacityUpdateTask) create((MutablePreferences) preferenceEditor, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure($result);
        MutablePreferences preferences = (MutablePreferences) this.editor;
        // Both values come from the same response, and the result is Unit, so these two writes are
        // the only effect.
        preferences.set(PreferenceKeys.usedCapacityKey, new Integer(this.response.getUsedCapacity()));
        preferences.set(PreferenceKeys.maxCapacityKey, new Integer(this.response.getMaxCapacity()));
        return Unit.INSTANCE;
    }
}
