package master.app.photo.vault.sync.account

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

// TODO(cloud issue): stands for AccountSyncWorker.kt (this folder) until AccountSyncManager compiles;
// delete this file and its pom line then.
// VaultUtils.scheduleAccountSync only needs the worker class to enqueue.
class AccountSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = TODO("cloud issue: account sync")
}
