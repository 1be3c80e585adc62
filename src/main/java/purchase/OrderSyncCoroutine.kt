package purchase

import app.db.task.DatabaseProvider

/**
 * Acknowledging runs before consuming. An order is saved only after its call succeeds, so failed
 * orders keep their flags and are retried on the next run.
 */
internal suspend fun PurchaseManager.syncOrders() {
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
        // Only "inapp" orders are consumed.
        !it.isConsumed && it.orderType == "inapp"
    }.forEach { order ->
        if (consume(order.purchaseToken)) {
            order.isConsumed = true
            DatabaseProvider.getOrderDao().updateOrder(order)
        }
    }
}
