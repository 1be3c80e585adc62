/*
 * Tells Room how to build and check PVAppDatabase's three-table schema. createAllTables writes the
 * tables and the identity row, dropAllTables removes the entity tables, and onValidateSchema
 * checks each table against its column names in COLUMNS. Creation and open events are passed on to
 * the database object. TABLES, COLUMNS and the CREATE statements must change together, or
 * validation fails on the next open.
 */
package db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import master.app.photo.vault.database.PVAppDatabase_Impl;

/**
 * The RoomOpenHelper delegate of PVAppDatabase (schema version 1): creates the folder, media and
 * purchase_order tables that Folder, Media, Order and the DAO queries name.
 */
public final class OpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Stored in room_master_table when the tables are made. Room compares the stored value with
     * this one to detect a database that was built from a different schema.
     */
    public static final String IDENTITY_HASH = "e7f1a58707c288c6946569933872256b";

    static final String[] TABLES = {"folder", "media", "purchase_order"};

    /**
     * COLUMNS[i] lists the columns of TABLES[i], so the two arrays must keep the same order and
     * length.
     */
    static final String[][] COLUMNS = {
            {"folder_id", "folder_name", "created_time", "folder_cover_media_id", "cover_type",
                    "folder_category", "sync_status", "deleted"},
            {"media_id", "origin_name", "folder_id", "media_size", "media_category",
                    "media_created_timestamp", "deleted", "md5", "remote_url", "thumbnail_remote_url",
                    "bucket_name", "ratio", "duration", "mime_type", "upload_status", "download_status",
                    "dirty"},
            {"purchase_token", "order_id", "sku", "order_type", "purchase_time", "is_ack",
                    "is_consumed", "is_synced"}};

    public final PVAppDatabase_Impl database;

    public OpenCallback(PVAppDatabase_Impl database) {
        // Room records version 1 for this schema, and a stored database of any other version goes
        // through Room's migration path instead.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a rerun over existing tables harmless. Flag columns such as deleted
        // are INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`folder_id` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `folder_cover_media_id` TEXT, `cover_type` INTEGER NOT NULL, `folder_category` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`folder_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`media_id` TEXT NOT NULL, `origin_name` TEXT, `folder_id` TEXT NOT NULL, `media_size` INTEGER NOT NULL, `media_category` TEXT NOT NULL, `media_created_timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `md5` TEXT NOT NULL, `remote_url` TEXT, `thumbnail_remote_url` TEXT, `bucket_name` TEXT, `ratio` REAL NOT NULL, `duration` INTEGER NOT NULL, `mime_type` TEXT, `upload_status` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, PRIMARY KEY(`media_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_order` (`purchase_token` TEXT NOT NULL, `order_id` TEXT, `sku` TEXT NOT NULL, `order_type` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `is_ack` INTEGER NOT NULL, `is_consumed` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`purchase_token`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, which INSERT OR REPLACE overwrites with the current
        // hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the entity tables are dropped; room_master_table stays.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onDatabaseCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    /**
     * A table found without one of the columns its entity reads makes the schema invalid.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Only column names are checked; types, nullability, keys and extra columns are not. The
        // first missing column ends the check.
        for (int i = 0; i < TABLES.length; i++) {
            TableInfo found = TableInfo.read(db, TABLES[i]);
            for (String column : COLUMNS[i]) {
                if (!found.columns.containsKey(column)) {
                    // A table that does not exist reads with no columns, so it fails on its first
                    // listed column, for example "folder lacks column folder_id".
                    return new RoomOpenHelper.ValidationResult(false, TABLES[i] + " lacks column " + column + ". Found: " + found);
                }
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
