package app.sync.work

class SyncTaskCoroutine(
    private val service: CloudSyncController
) {

    /**
     * Each method only delegates to the controller it was built with.
     */
    suspend fun invokeUpload() {
        service.uploadMedia()
    }

    suspend fun invokeDownload() {
        service.downloadMedia()
    }
}
