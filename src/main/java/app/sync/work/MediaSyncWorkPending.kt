package app.sync.work

// TODO(cloud issue): stands for MediaSyncWork.kt (this folder) until the cloud issue brings the sync
// folder into the build; delete this file and its line in pom.xml then.
class MediaSyncWork {
    suspend fun doSync(): Unit = TODO("cloud issue: MediaSyncWork.kt")
}
