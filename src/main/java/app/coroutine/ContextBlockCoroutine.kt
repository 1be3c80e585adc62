package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The block's result or suspension marker passes straight back; if it suspends, completion resumes
 * without interception when it finishes.
 */
internal suspend fun <R, T : Any?> runInContext(
  context: CoroutineContext,
  receiver: R,
  block: suspend R.() -> T,
): T {
  // The block runs with the given context but is not dispatched to it
  return suspendCoroutineUninterceptedOrReturn { completion ->
    block.startCoroutineUninterceptedOrReturn(receiver, Continuation(context) { completion.resumeWith(it) })
  }
}
