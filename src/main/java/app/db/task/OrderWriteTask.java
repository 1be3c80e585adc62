/*
 * Wraps one Order insert or update in its own Room transaction on the OrderDao's database, using
 * its insertion adapter for type 0 and its update adapter otherwise. If any step throws,
 * setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
 * leaves call().
 */
package app.db.task;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

import master.app.photo.vault.database.Order;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Performs one Room write for an Order and returns Unit.INSTANCE once it commits.
 */
public final class OrderWriteTask implements Callable {
    // 0 inserts the order, any other value updates it
    public final int taskType;
    public final OrderDao holder;
    public final Order order;

    public OrderWriteTask(OrderDao orderDao, Order order, int i) {
        this.taskType = i;
        this.holder = orderDao;
        this.order = order;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.taskType) {
            case 0:
                OrderDao orderDao = this.holder;
                RoomDatabase roomDatabase = orderDao.database;
                roomDatabase.beginTransaction();
                try {
                    orderDao.insertionAdapter.insert(this.order);
                    // Set only after insert returns, so a failed insert is not committed.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                OrderDao orderDao2 = this.holder;
                RoomDatabase roomDatabase2 = orderDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    VaultUpdateAdapter updateAdapter = orderDao2.updateAdapter;
                    Order order = this.order;
                    // Acquired inside the transaction and released on both the normal and the
                    // failure path below.
                    SupportSQLiteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, order);
                        // The number of rows changed is discarded, so an Order matching no row
                        // still commits and returns Unit.
                        statement.executeUpdateDelete();
                        updateAdapter.release(statement);
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        updateAdapter.release(statement);
                        throw th;
                    }
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
