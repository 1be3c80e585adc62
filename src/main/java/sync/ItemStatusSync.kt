package sync

object ItemStatusSync {
    // TODO(cloud issue): syncing the items' status with the server is the cloud issue's;
    // app.db.task.SuspendContinuation only re-enters it.
    @JvmStatic
    suspend fun syncItemStatus(): Unit = TODO("cloud issue: item status sync")
}
