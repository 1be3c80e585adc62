/*
 * A suspend lambda that takes a CoroutineScope. invoke binds a fresh copy to the scope and runs
 * its body at once, and the body starts a lifecycle-start job and a sync-status collector for the
 * same fragment, then returns. The fragment is fixed at construction, and create() carries it into
 * every copy.
 */
package app.media.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches two child jobs in the scope it receives: lifecycle start work and sync status
 * collection.
 */
public final class StartCollectorsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every copy made by create() holds this same fragment, and both launched jobs work on it.
     */
    public final MediaBaseFolderFragment fragment;
    public Object value;

    public StartCollectorsCoroutine(MediaBaseFolderFragment mediaBaseFolderFragment, Continuation continuation) {
        // The arity is always 2: the scope and the continuation.
        super(2, continuation);
        this.fragment = mediaBaseFolderFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartCollectorsCoroutine coroutine = new StartCollectorsCoroutine(this.fragment, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // A first argument that isn't a CoroutineScope fails here with ClassCastException.
        CoroutineScope parentScope = (CoroutineScope) a;
        // The scope arrives as the first argument and is kept in value for invokeSuspend.
        StartCollectorsCoroutine coroutine = (StartCollectorsCoroutine) create(parentScope, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        // The body doesn't suspend, so both jobs have been launched by the time invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        CoroutineScope parentScope = (CoroutineScope) this.value;
        // The lambdas below capture this local, so both children use the fragment this copy was
        // built with.
        MediaBaseFolderFragment fragment = this.fragment;
        // Both jobs share the scope, so they end with it. This body returns without waiting for
        // them.
        BuildersKt.launch(parentScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new LifecycleStartLambda(fragment).run(c));
        // This job is launched second, after the lifecycle job. Each child runs with its own
        // coroutine's continuation.
        BuildersKt.launch(parentScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SyncStatusCollector(fragment).invoke((CoroutineScope) scope, c));
        return Unit.INSTANCE;
    }
}
