/*
 * getAllOrders reads every purchase_order row without a transaction. The two writes run
 * OrderWriteTask inside a transaction, with kind 0 to insert and 1 to update. Both adapters are
 * built with kind 2, which selects the purchase_order table.
 */
package app.db.task

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import master.app.photo.vault.database.Order

/**
 * The purchase order queries of PVAppDatabase (its getPurchaseOrderDao()): orders are read through
 * DatabaseQueryTask and written through OrderWriteTask.
 */
class OrderDao(db: RoomDatabase) {
    @JvmField val database: RoomDatabase = db
    /** Inserts orders (read by OrderWriteTask). */
    @JvmField val insertionAdapter = VaultInsertionAdapter(db, 2)
    /** Updates orders (read by OrderWriteTask). */
    @JvmField val updateAdapter = VaultUpdateAdapter(db, 2)

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllOrders(): List<Order> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM purchase_order", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(),
            DatabaseQueryTask(this, 0, query)) as List<Order>
    }

    suspend fun insertOrder(order: Order) {
        CoroutinesRoom.execute(database, true, OrderWriteTask(this, order, 0))
    }

    suspend fun updateOrder(order: Order) {
        CoroutinesRoom.execute(database, true, OrderWriteTask(this, order, 1))
    }
}
