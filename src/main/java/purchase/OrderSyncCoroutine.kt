/*
 * Reconciles stored orders with the billing store and the server in three passes over one snapshot
 * of the order table: acknowledge orders not yet acknowledged, consume unconsumed one-time orders,
 * then upload unsynced orders. Each success sets its flag and is written back at once, so an order
 * whose call fails keeps its flag false for the next run.
 */
package purchase

import android.util.Log
import app.db.task.DatabaseProvider
import com.google.gson.internal.sql.safeSuspendCall
import master.app.photo.vault.modules.network.beans.OrderBean
import master.app.photo.vault.modules.network.beans.OrderSync
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.syncOrder
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

internal suspend fun PurchaseManager.syncOrders() {
    // All three passes filter this one list, so orders inserted while the function runs wait for a
    // later call.
    val orders = DatabaseProvider.getOrderDao().getAllOrders()
    orders.filter {
        !it.isAcknowledged
    }.forEach { order ->
        if (acknowledge(order.purchaseToken)) {
            order.isAcknowledged = true
            DatabaseProvider.getOrderDao().updateOrder(order)
        }
    }
    orders.filter {
        // Only "inapp" orders are consumed; other types are acknowledged but left unconsumed.
        !it.isConsumed && it.orderType == "inapp"
    }.forEach { order ->
        if (consume(order.purchaseToken)) {
            order.isConsumed = true
            DatabaseProvider.getOrderDao().updateOrder(order)
        }
    }
    // Orders the server has not seen go to it with the signed-in account; they count as synced
    // once it answers 0.
    val account = CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null) ?: return
    // A missing account or token ends the function quietly, after acknowledgment and consumption
    // have already run.
    val token = CloudRepositoryHelper.readString(PreferenceKeys.tokenKey, null) ?: return
    val unsynced = orders.filter { !it.isSynced }
    if (unsynced.isEmpty()) return
    val request = OrderSync(
        unsynced.map { OrderBean(it.sku, it.purchaseToken, it.orderType) }.toMutableList(),
        VaultSettings.appContext!!.packageName
    )
    val response = safeSuspendCall("PurchaseManager") { netApi.syncOrder(account, token, request) }
    Log.d("PurchaseManager", "[syncOrder] ${response?.code}")
    // A null response is handled like a non-zero code, and no order is marked synced.
    if (response?.code == 0) {
        unsynced.forEach { order ->
            order.isSynced = true
            DatabaseProvider.getOrderDao().updateOrder(order)
        }
    }
}
