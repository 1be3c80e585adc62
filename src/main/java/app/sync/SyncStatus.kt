package app.sync

/**
 * What the storage sync is doing, as MediaSyncWork posts it to SyncFlowHub: nothing, or uploading
 * or downloading with the count of media still to go. The cloud tab reads these under the names
 * IdleState / ErrorState / QuotaExceededState, the folder screens under these.
 */
sealed class SyncStatus

object SyncNotStarted : SyncStatus()

data class UploadingStatus(@JvmField val value: Int) : SyncStatus()

data class DownloadingStatus(@JvmField val value: Int) : SyncStatus()
