/*
 * Runs one sync direction on the MediaSyncWork, chosen by kind when the instance is invoked.
 */
package app.sync.work

class SyncTaskCoroutine(
    private val service: MediaSyncWork
) : suspend () -> Unit {
    /**
     * Defaults to 0, so the one-argument constructor always runs the upload.
     */
    private var kind = 0

    /** The decompiled calls' form: kind 0 runs the upload, 1 the download. */
    constructor(service: MediaSyncWork, @Suppress("UNUSED_PARAMETER") unused: Any?, kind: Int) : this(service) {
        this.kind = kind
    }

    /**
     * Any kind other than 0 runs the download.
     */
    override suspend fun invoke() = if (kind == 0) invokeUpload() else invokeDownload()

    suspend fun invokeUpload() {
        service.uploadMedia()
    }

    suspend fun invokeDownload() {
        service.downloadMedia()
    }
}
