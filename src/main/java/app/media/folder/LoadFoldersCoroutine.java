package app.media.folder;

import app.functional.UnitObject;
import app.util.functions.TwoArgFunction;
import concurrency.BuildersKt;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import coroutines.jvm.SuspendLambda;

/**
 * Launches two child jobs in the scope it receives: lifecycle start work and sync status
 * collection.
 */
public final class LoadFoldersCoroutine extends SuspendLambda implements TwoArgFunction {
    public final MediaBaseFolderFragment folder;
    public Object value;

    public LoadFoldersCoroutine(MediaBaseFolderFragment mediaBaseFolderFragment, Continuation continuation) {
        super(2, continuation);
        this.folder = mediaBaseFolderFragment;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        LoadFoldersCoroutine coroutine = new LoadFoldersCoroutine(this.folder, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        CoroutineScope display = (CoroutineScope) a;
        // The scope arrives as the first argument and is kept in value for invokeSuspend.
        LoadFoldersCoroutine coroutine = (LoadFoldersCoroutine) create((Continuation) b, display);
        UnitObject unit = UnitObject.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.a_2.x(result);
        CoroutineScope display = (CoroutineScope) this.value;
        MediaBaseFolderFragment fragment = this.folder;
        // Both jobs share the scope, so they end with it. This body returns without waiting for
        // them.
        BuildersKt.launch(display, null, 0, new LifecycleStartLambda(fragment, null), 3);
        BuildersKt.launch(display, null, 0, new SyncStatusCollector(fragment, null), 3);
        return UnitObject.INSTANCE;
    }
}
