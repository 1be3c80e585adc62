/*
 * Gives the item status sync a static suspend entry point that Java can call.
 */
package sync

object ItemStatusSync {
    // Syncing the items' status with the server is not written yet;
    // app.db.task.SuspendContinuation only re-enters it.
    @JvmStatic
    suspend fun syncItemStatus(): Unit = TODO("cloud issue: item status sync")
}
