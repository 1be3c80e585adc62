/*
 * Room's EntityInsertionAdapter takes its SQL from createQuery and fills it for each entity with
 * bind. The kind picks the table in both, so the kind given to the constructor must match the
 * entity type passed in, or the cast in bind fails. The static helpers bind columns in the same
 * order as the column list, starting at a chosen index. This lets VaultUpdateAdapter reuse them
 * for its SET clause and bind the key after them.
 */
package app.db.task;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.database.Order;

/**
 * Inserts one entity row, replacing a row with the same primary key. Kind 0 writes a Folder, 1 a
 * Media and 2 an Order.
 */
public final class VaultInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public VaultInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Any kind other than 0 or 1 falls to the order insert, the same default that bind uses.
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `folder` (`folder_id`,`folder_name`,`created_time`,`folder_cover_media_id`,`cover_type`,`folder_category`,`sync_status`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `media` (`media_id`,`origin_name`,`folder_id`,`media_size`,`media_category`,`media_created_timestamp`,`deleted`,`md5`,`remote_url`,`thumbnail_remote_url`,`bucket_name`,`ratio`,`duration`,`mime_type`,`upload_status`,`download_status`,`dirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `purchase_order` (`purchase_token`,`order_id`,`sku`,`order_type`,`purchase_time`,`is_ack`,`is_consumed`,`is_synced`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Every entity binds from index 1, matching the VALUES list in createQuery.
        switch (kind) {
            case 0:
                bindFolder(statement, (Folder) entity, 1);
                return;
            case 1:
                bindMedia(statement, (Media) entity, 1);
                return;
            default:
                bindOrder(statement, (Order) entity, 1);
        }
    }

    /** Binds the eight folder columns from index start on, in table order. */
    static void bindFolder(SupportSQLiteStatement statement, Folder folder, int start) {
        // With start 1 the values fill placeholders 1 to 8; deleted is stored as 1 or 0, and only
        // the cover media id may be null.
        statement.bindString(start, folder.folderId);
        statement.bindString(start + 1, folder.folderName);
        statement.bindLong(start + 2, folder.createdTime);
        bindNullable(statement, start + 3, folder.folderCoverMediaId);
        statement.bindLong(start + 4, folder.coverType);
        statement.bindString(start + 5, folder.folderCategory);
        statement.bindLong(start + 6, folder.syncStatus);
        statement.bindLong(start + 7, folder.deleted ? 1 : 0);
    }

    /** Binds the seventeen media columns from index start on, in table order. */
    static void bindMedia(SupportSQLiteStatement statement, Media media, int start) {
        // With start 1 the values fill placeholders 1 to 17. getMediaName goes to origin_name,
        // ratio is bound as a double, and dirty as 1 or 0.
        statement.bindString(start, media.getMediaId());
        bindNullable(statement, start + 1, media.getMediaName());
        statement.bindString(start + 2, media.getFolderId());
        statement.bindLong(start + 3, media.getMediaSize());
        statement.bindString(start + 4, media.getMediaCategory());
        statement.bindLong(start + 5, media.getMediaCreatedTimestamp());
        statement.bindLong(start + 6, media.getDeletedStatus());
        statement.bindString(start + 7, media.getMd5());
        bindNullable(statement, start + 8, media.getRemoteURL());
        bindNullable(statement, start + 9, media.getThumbnailRemoteURL());
        bindNullable(statement, start + 10, media.getBucketName());
        statement.bindDouble(start + 11, media.getRatio());
        statement.bindLong(start + 12, media.getDuration());
        bindNullable(statement, start + 13, media.getMimeType());
        statement.bindLong(start + 14, media.getUploadStatus());
        statement.bindLong(start + 15, media.getDownloadStatus());
        statement.bindLong(start + 16, media.getDirty() ? 1 : 0);
    }

    /** Binds the eight order columns from index start on, in table order. */
    static void bindOrder(SupportSQLiteStatement statement, Order order, int start) {
        // With start 1 the values fill placeholders 1 to 8; the three flags become 1 or 0, and
        // only the order id may be null.
        statement.bindString(start, order.getPurchaseToken());
        bindNullable(statement, start + 1, order.getOrderId());
        statement.bindString(start + 2, order.getSku());
        statement.bindString(start + 3, order.getOrderType());
        statement.bindLong(start + 4, order.getPurchaseTime());
        statement.bindLong(start + 5, order.isAcknowledged() ? 1 : 0);
        statement.bindLong(start + 6, order.isConsumed() ? 1 : 0);
        statement.bindLong(start + 7, order.isSynced() ? 1 : 0);
    }

    /**
     * Chooses bindNull or bindString, so a null string is stored as SQL NULL rather than being
     * passed to bindString.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
