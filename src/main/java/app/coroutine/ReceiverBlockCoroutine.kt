/*
 * Runs the receiver block directly in the caller's coroutine and returns its result.
 */
package app.coroutine

internal suspend fun <R, T : Any?> runReceiverBlock(
  receiver: R,
  block: suspend R.() -> T,
): T {
  return receiver.block()
}
