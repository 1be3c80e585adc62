/*
 * Queues a background storage sync through WorkManager under a single unique name, so that
 * requests made close together form a chain instead of running in parallel.
 */
package sync

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import master.app.photo.vault.sync.storage.StorageSyncWorker
import vault.screen.VaultSettings

/** Starts a storage sync (folders, then media) in the background. */
object BackupScheduler {
    const val WORK_NAME = "storage_sync"

    /** A sync asked for while one runs follows it, as VaultUtils queues the account sync. */
    @JvmStatic
    fun schedule() {
        // The request has no constraints or input.
        val request = OneTimeWorkRequest.Builder(StorageSyncWorker::class.java).build()
        // APPEND_OR_REPLACE also replaces a chain that failed or was cancelled, so a failure does
        // not block later syncs. appContext must be set, or this throws.
        WorkManager.getInstance(VaultSettings.appContext!!)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
