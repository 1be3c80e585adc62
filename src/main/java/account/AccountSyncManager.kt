/*
 * Reads the device id, account and token from CloudRepositoryHelper and sends three kinds of data
 * to the server, each call wrapped in safeSuspendCall under one log tag. deviceCheckIn sends the
 * device details with the media count. uploadAndRegister sends pending orders, flags them only
 * after a zero response code, and then always calls registerUser, which hands the device id and
 * account to SyncTaskLambda branch 2. A missing account or device id makes the first two return
 * before any database or network work.
 */
package account

import android.os.Build
import app.cloud.tasks.SyncTaskLambda
import app.db.task.DatabaseProvider
import app.media.folder.DeferredTask
import app.util.AppLog
import com.google.gson.internal.sql.safeSuspendCall
import master.app.photo.vault.modules.network.beans.Device
import master.app.photo.vault.modules.network.beans.OrderBean
import master.app.photo.vault.modules.network.beans.OrderSync
import master.app.photo.vault.modules.network.beans.UserBean
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.syncOrder
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

/**
 * The account's side of the server: this device's check-in, the purchases the server has not
 * seen, and the user's registration, which answers the token and the membership.
 */
object AccountSyncManager {
    private const val TAG = "AccountSyncManager"

    /** Registers this device (its id, model, account and media count); needs a device id. */
    suspend fun deviceCheckIn() {
        val deviceId = CloudRepositoryHelper.getString(PreferenceKeys.deviceIdKey, null) ?: return
        val account = CloudRepositoryHelper.getString(PreferenceKeys.accountKey, null)
        // A null count is sent as 0, so a device with no rows still checks in.
        val mediaCount = DatabaseProvider.mediaDao().countNonDeletedMedia() as Int? ?: 0
        safeSuspendCall(TAG) { DeferredTask(3, Device(deviceId, Build.MODEL, account, mediaCount = mediaCount)).run() }
    }

    /**
     * Sends the orders not yet synced and marks them synced once the server took them, then
     * registers the user again so that the stored membership follows them. Needs a signed-in
     * account and a device id.
     */
    suspend fun uploadAndRegister() {
        val account = CloudRepositoryHelper.getString(PreferenceKeys.accountKey, null) ?: return
        val deviceId = CloudRepositoryHelper.getString(PreferenceKeys.deviceIdKey, null) ?: return
        val token = CloudRepositoryHelper.getString(PreferenceKeys.tokenKey, null)
        val dao = DatabaseProvider.getOrderDao()
        // All orders are loaded and filtered in memory. Orders already flagged are dropped, so a
        // repeated call sends only what the server has not confirmed.
        val orders = dao.getAllOrders().filter { !it.isSynced }
        // With no token or nothing pending, the upload is skipped, but the registration at the end
        // still runs.
        if (token != null && orders.isNotEmpty()) {
            val request = OrderSync(
                orders.map { OrderBean(it.sku, it.purchaseToken, it.orderType) }.toMutableList(),
                VaultSettings.appContext!!.packageName,
            )
            val response = safeSuspendCall(TAG) { netApi.syncOrder(account, token, request) }
            AppLog.d("[syncOrder][responseCode]<${response?.code}>", TAG)
            // Only code 0 marks the orders. Any other code or a null response leaves them unsynced
            // for the next call; for example, three pending orders answered with code 1 all stay
            // pending.
            if (response?.code == 0) {
                for (order in orders) {
                    order.isSynced = true
                    dao.updateOrder(order)
                }
            }
        }
        // Runs whether or not the upload happened or succeeded, so the stored token and membership
        // are refreshed either way.
        registerUser(deviceId, account)
    }

    /** Branch 2 of SyncTaskLambda: the registration, whose answer SyncResultHandler stores. */
    suspend fun registerUser(deviceId: String, account: String) {
        safeSuspendCall(TAG, SyncTaskLambda(deviceId, UserBean(account), 2))
    }
}
