/*
 * Handles a newly completed purchase. It stores the purchase as an Order, acknowledges it when its
 * "acknowledged" field is false, and consumes it when its type is "inapp". After a pause it runs
 * the account upload and registration, then calls listener with 1.
 */
package purchase

import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import app.db.task.DatabaseProvider
import kotlinx.coroutines.delay
import master.app.photo.vault.database.Order
import account.AccountSyncManager

internal suspend fun PurchaseManager.savePurchase(purchase: Purchase) {
    Log.d("PurchaseManager", "save do ack")
    purchase.b().forEach {
        Log.d("PurchaseManager", "sku -->($it)")
    }
    val token = purchase.purchaseToken
    val sku = purchase.b().first()
    val json = purchase.c
    // optString returns an empty string for a missing key, and an empty id is stored as null.
    val orderId = json.optString("orderId")
    val order = Order(
        purchaseToken = token,
        orderId = if (TextUtils.isEmpty(orderId)) {
            null
        } else {
            orderId
        },
        sku = sku,
        orderType = b_2.z(sku),
        purchaseTime = json.optLong("purchaseTime"),
        isAcknowledged = json.optBoolean("acknowledged", true),
        isConsumed = false,
        isSynced = false
    )
    // The row is inserted before any store call, so if acknowledge or consume fails, its flag
    // stays false and syncOrders retries it.
    DatabaseProvider.getOrderDao().insertOrder(order)
    if (!purchase.c.optBoolean("acknowledged", true)) {
        if (acknowledge(purchase.purchaseToken)) {
            order.isAcknowledged = true
            DatabaseProvider.getOrderDao().updateOrder(order)
        }
    }

    // Consumption is attempted whether or not the acknowledge above succeeded.
    if (b_2.z(sku) == "inapp") {
        if (consume(purchase.purchaseToken)) {
            order.isConsumed = true
            DatabaseProvider.getOrderDao().updateOrder(order)
        }
    }
    // The upload and the listener call run after a fixed 3-second pause, even when acknowledge or
    // consume failed.
    delay(3000)
    AccountSyncManager.uploadAndRegister()
    listener?.invoke(1)
}
