/*
 * A sealed hierarchy with a singleton idle state and two data classes whose equality rests only on
 * their Int count.
 */
package app.sync

/**
 * What the storage sync is doing, as MediaSyncWork posts it to SyncFlowHub: nothing, or uploading
 * or downloading with the count of media still to go. The cloud tab and the folder screens read
 * them.
 */
sealed class SyncStatus

object SyncIdle : SyncStatus()

data class UploadingStatus(@JvmField val value: Int) : SyncStatus()

data class DownloadingStatus(@JvmField val value: Int) : SyncStatus()
