/*
 * Supplies the concrete Room database. It builds the SQLite open helper from two schema hashes and
 * an external OpenCallback, names the three tables watched for changes, and creates each DAO
 * lazily, at most once per database instance. OpenCallback receives this database and reports back
 * through onDatabaseCreated and onDatabaseOpened, which forward to the registered callbacks. On
 * open, the invalidation tracker is wired to the connection first. clearAllTables empties all
 * three tables in one transaction and then compacts the file.
 */
package master.app.photo.vault.database;

import app.db.task.OrderDao;
import app.db.task.FolderDao;
import app.db.task.MediaAdManager;
import db.OpenCallback;

import androidx.room.RoomOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PVAppDatabase_Impl extends PVAppDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block is seen by later unlocked
     * reads on other threads.
     */
    public volatile MediaAdManager _mediaDao;
    public volatile FolderDao _folderDao;
    public volatile OrderDao _purchaseOrderDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares the two hash strings with the identity recorded in the database
        // file, which detects a schema that doesn't match.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new OpenCallback(this),
                "e7f1a58707c288c6946569933872256b", "3a64d4ba6b8181a0ebb7541ce3d09db1");
        final SupportSQLiteOpenHelper.Configuration helperConfig = new SupportSQLiteOpenHelper.Configuration(config.context,
                config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> backingFieldMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only writes to folder, media and purchase_order notify observers; the empty maps mean
        // there are no shadow tables and no views.
        return new InvalidationTracker(this, backingFieldMap, viewTables, "folder",
                "media", "purchase_order");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // Each DAO maps to an empty list, so Room requires no type converters for any of them.
        typeConvertersMap.put(MediaAdManager.class, Collections.emptyList());
        typeConvertersMap.put(FolderDao.class, Collections.emptyList());
        typeConvertersMap.put(OrderDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        final List autoMigrations = new ArrayList<>();
        return autoMigrations;
    }

    @Override
    public final FolderDao getFolderDao() {
        // Double-checked creation: once the DAO exists, the fast path skips locking, and the
        // second null test under the lock stops two racing threads from each building a DAO.
        if (_folderDao != null) {
            return _folderDao;
        } else {
            synchronized (this) {
                if(_folderDao == null) {
                    _folderDao = new FolderDao(this);
                }
                return _folderDao;
            }
        }
    }

    @Override
    public final MediaAdManager getMediaDao() {
        if (_mediaDao != null) {
            return _mediaDao;
        } else {
            synchronized (this) {
                if(_mediaDao == null) {
                    _mediaDao = new MediaAdManager(this);
                }
                return _mediaDao;
            }
        }
    }

    @Override
    public final OrderDao getPurchaseOrderDao() {
        if (_purchaseOrderDao != null) {
            return _purchaseOrderDao;
        } else {
            synchronized (this) {
                if(_purchaseOrderDao == null) {
                    _purchaseOrderDao = new OrderDao(this);
                }
                return _purchaseOrderDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction; if one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls them all back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `folder`");
            _db.execSQL("DELETE FROM `media`");
            _db.execSQL("DELETE FROM `purchase_order`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction because VACUUM can't run inside a transaction; the FULL
            // checkpoint first moves write-ahead log pages into the main file. If a caller's outer
            // transaction is still open, VACUUM is skipped.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Called by OpenCallback once the database is open, as Room's generated open callback does.
     */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialized and before any onOpen callback, so
        // both see the open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * Called by OpenCallback when the tables were just created.
     */
    public final void onDatabaseCreated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }
}
