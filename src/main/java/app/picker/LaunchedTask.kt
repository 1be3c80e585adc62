/*
 * Adapts a suspend runTask to the plain two-argument function a coroutine builder calls. invoke
 * starts runTask directly on the caller's thread with the given completion. It returns the
 * suspended marker if runTask suspends, or the result if it finishes.
 */
package app.picker

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A Kotlin task that Java code hands to BuildersKt.launch(scope, context, start, task) as the
 * coroutine's block (the decompiled callers pass a null Continuation as the task's last
 * constructor argument): the coroutine runs [runTask].
 */
abstract class LaunchedTask : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Runs inside the coroutine and receives no scope, because invoke doesn't pass its scope on.
     */
    abstract suspend fun runTask(): Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::runTask.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
