/*
 * Shared helpers for the tests that reach the app's server. start points vault.host at a
 * VaultServer on a free port, and token and signIn register devices with it. offMain, workManager
 * and runWork let code that hands results to the main thread, or that runs as WorkManager work,
 * finish inside a Robolectric test. Some state lasts for the whole JVM: the host property is kept
 * once set, and workApp remembers which application WorkManager was installed for. Tests call
 * start before any network call, and workManager before anything queues work.
 */
package app.sync

import androidx.datastore.preferences.core.edit
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.modules.network.beans.UserBean
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.registerUser
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vaultserver.VaultServer

/** The server stand-in for the tests that reach the app's server: one per test JVM, as VaultApiKt reads vault.host once. */
object CloudServer {
    fun start() {
        // Only the first call starts a server; the property stays set, so later tests in the same
        // JVM reuse it.
        if (System.getProperty("vault.host") == null) {
            // Port 0 lets the server pick a free port, and the port that start returns becomes
            // part of the host.
            System.setProperty("vault.host", "http://127.0.0.1:" + VaultServer.start(0))
        }
    }

    /** A token for the account on another device. */
    suspend fun token(account: String, deviceId: String): String = netApi.registerUser(deviceId, UserBean(account)).token

    /** This device signed in to account: its id, the account and a token stored as the app keeps them. */
    suspend fun signIn(account: String, deviceId: String): String {
        // Registering the device on the server yields the token; storing it afterwards makes this
        // device look signed in without the sign-in screen.
        val token = token(account, deviceId)
        VaultSettings.getDefaultStore().edit {
            it[PreferenceKeys.deviceIdKey] = deviceId
            it[PreferenceKeys.accountKey] = account
            it[PreferenceKeys.tokenKey] = token
        }
        return token
    }

    /**
     * Runs block on a background thread while the main looper runs, as the sync runs in its
     * worker: Glide and Room hand results over on the main thread.
     */
    fun <T> offMain(block: suspend () -> T): T {
        // The block runs on the IO dispatcher so that this thread stays free to drive the main
        // looper.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Each pass idles the main looper, so the main-thread handoffs the block waits for can
        // run; without this the block would wait forever.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The result is already complete, so await returns at once and rethrows the block's
        // exception if it failed.
        return runBlocking { result.await() }
    }

    /**
     * WorkManager for the test's application, as the app's startup provider would set it up (the
     * test manifest has none); its own steps run at once, a worker starts when the main looper runs.
     */
    fun workManager(): WorkManager {
        val context = RuntimeEnvironment.getApplication()
        // Each Robolectric test gets a new Application, so WorkManager is rebuilt whenever the
        // application changes; within one test the same instance is returned.
        if (workApp !== context) {
            workApp = context
            // Robolectric leaves ApplicationInfo.processName unset, where a device names the app's
            // process after its package: without the name WorkManager takes this for a secondary
            // process and never starts the work.
            val configuration = Configuration.Builder().setExecutor(SynchronousExecutor())
                .setDefaultProcessName(context.packageName).build()
            // The test database takes queries on the main thread, where these steps run.
            start.Device.forgetWorkManager()
            // SynchronousExecutor for both the configuration and the task executor makes queueing
            // and scheduling steps run on the calling thread.
            WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(SynchronousExecutor()), true))
        }
        return WorkManager.getInstance(context)
    }

    /**
     * Compared by identity with the current application to decide whether WorkManager must be
     * rebuilt.
     */
    private var workApp: Any? = null

    /** Runs the unique work queued under name to its end and answers how it ended. */
    fun runWork(name: String): WorkInfo.State {
        val work = workManager()
        // After 60 seconds the loop returns whatever state the work is in, so a stuck worker fails
        // the caller's assertion instead of hanging the test.
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            // The newest work under the name is checked; an empty list makes last() throw, so work
            // must be queued before runWork is called.
            val state = work.getWorkInfosForUniqueWork(name).get().last().state
            if (state.isFinished || System.currentTimeMillis() > end) return state
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
