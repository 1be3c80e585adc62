/*
 * Inserts an Order for each purchase-history record whose purchase token is not already stored.
 * The acknowledged, consumed and synced flags all start false, so syncOrders picks the order up on
 * its next run.
 */
package purchase

import android.support.v4.media.session.b_2
import android.util.Log
import com.android.billingclient.api.PurchaseHistoryRecord
import app.db.task.DatabaseProvider
import master.app.photo.vault.database.Order

internal suspend fun saveHistory(records: List<PurchaseHistoryRecord>) {
    val orders = DatabaseProvider.getOrderDao().getAllOrders()
    // The stored tokens are read once before the loop and are compared by plain equality.
    val tokens = orders.map { it.purchaseToken }
    records.forEach {
        Log.d("PurchaseManager", "[saveList]: ${it.b().first()}  ${it.purchaseToken}")
        if (!tokens.contains(it.purchaseToken)) {
            val sku = it.b().first()
            // No orderId is passed here, unlike in savePurchase.
            val order = Order(
                purchaseToken = it.purchaseToken,
                sku = sku,
                orderType = b_2.z(sku),
                purchaseTime = it.c.optLong("purchaseTime"),
                isAcknowledged = false,
                isConsumed = false,
                isSynced = false
            )
            DatabaseProvider.getOrderDao().insertOrder(order)
        }
    }
}
