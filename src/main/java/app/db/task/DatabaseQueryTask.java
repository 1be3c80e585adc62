/*
 * Runs one of four background jobs chosen by taskType: mapping every row of a Room query to an
 * Order list, looking up a value by request key, reading a String-keyed value from a store, or
 * returning an app instance id only when analytics-storage consent is granted. The owner and
 * argument fields are untyped and are cast inside each branch, so the pair passed to the
 * constructor must match the chosen type or call() fails with a ClassCastException.
 */
package app.db.task;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import analytics.ConsentState;
import analytics.ConsentType;
import analytics.DelegateHolder;
import analytics.LookupResult;
import analytics.MediaRequestHandler;
import analytics.RequestData;
import analytics.ValueStore;

import android.database.Cursor;

import com.google.gson.internal.sql.AppUtilsKt;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import master.app.photo.vault.database.Order;

import com.bumptech.glide.util.Preconditions;

public final class DatabaseQueryTask implements Callable {
    // Selects which of the four queries call() runs
    public final int taskType;
    /**
     * Cast per branch: RoomSQLiteQuery for 0, RequestData for 1 and the default, a String key for
     * 2; owner is OrderDao, DelegateHolder, DelegateHolder or MediaRequestHandler respectively.
     */
    public final Object argument;
    public final Object owner;

    public DatabaseQueryTask(Object obj, int i, Object obj2) {
        this.taskType = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.taskType) {
            case 0:
                OrderDao orderDao = (OrderDao) this.owner;
                RoomDatabase roomDatabase = orderDao.database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.argument;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
                try {
                    // Columns are found by name once before the loop, so the query's column order
                    // does not matter.
                    int columnIndexOrThrow = AppUtilsKt.findColumnIndexOrThrow(query, "purchase_token");
                    int columnIndexOrThrow2 = AppUtilsKt.findColumnIndexOrThrow(query, "order_id");
                    int columnIndexOrThrow3 = AppUtilsKt.findColumnIndexOrThrow(query, "sku");
                    int columnIndexOrThrow4 = AppUtilsKt.findColumnIndexOrThrow(query, "order_type");
                    int columnIndexOrThrow5 = AppUtilsKt.findColumnIndexOrThrow(query, "purchase_time");
                    int columnIndexOrThrow6 = AppUtilsKt.findColumnIndexOrThrow(query, "is_ack");
                    int columnIndexOrThrow7 = AppUtilsKt.findColumnIndexOrThrow(query, "is_consumed");
                    int columnIndexOrThrow8 = AppUtilsKt.findColumnIndexOrThrow(query, "is_synced");
                    // Presized to the row count; an empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Text columns keep SQL NULL as null; the three is_ flags are true for any
                        // nonzero value, so is_ack 1 or 2 gives true and 0 gives false.
                        arrayList.add(new Order(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0));
                    }
                    return arrayList;
                } finally {
                    // Runs even when row mapping throws, closing the cursor and releasing the
                    // query, so the query object must not be reused after this call.
                    query.close();
                    roomSQLiteQuery.release();
                }
            case 1:
                DelegateHolder delegateHolder = (DelegateHolder) this.owner;
                delegateHolder.delegate.checkReady();
                // checkReady runs before any delegate access in both delegate branches; the lookup
                // result is wrapped in a new LookupResult.
                return new LookupResult(delegateHolder.delegate.lookup(((RequestData) this.argument).key));
            case 2:
                DelegateHolder delegateHolder2 = (DelegateHolder) this.owner;
                delegateHolder2.delegate.checkReady();
                ValueStore valueStore = delegateHolder2.delegate.store;
                MediaRequestHandler.requireInitialized(valueStore);
                return valueStore.get((String) this.argument);
            default:
                RequestData requestData = (RequestData) this.argument;
                String str = requestData.key;
                // A null key throws here, before any consent lookup.
                Preconditions.checkNotNull(str);
                MediaRequestHandler mediaRequestHandler = (MediaRequestHandler) this.owner;
                // Both the consent stored for the key and the consent in the request must grant
                // ANALYTICS_STORAGE; if either denies it, the warning is logged and null returned.
                if (mediaRequestHandler.getConsent(str).hasConsent(ConsentType.ANALYTICS_STORAGE) && ConsentState.create(100, requestData.consentSettings).hasConsent(ConsentType.ANALYTICS_STORAGE)) {
                    return mediaRequestHandler.resolve(requestData).getId();
                }
                mediaRequestHandler.getLogger().analyticsWarnings.warn("Analytics storage consent denied. Returning null app instance id");
                return null;
        }
    }
}
