/*
 * Room's EntityDeletionOrUpdateAdapter takes its SQL from createQuery and fills it for each entity
 * with bind. The SET list repeats every column and is filled by VaultInsertionAdapter's helpers
 * from index 1. One extra last placeholder takes the primary key for the WHERE clause. OR ABORT
 * makes a constraint failure abort the statement.
 */
package app.db.task;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import master.app.photo.vault.database.Media;
import master.app.photo.vault.database.Order;

/**
 * Updates every column of the row with the entity's primary key. Kind 0 writes a Folder, 1 a
 * Media and 2 an Order.
 */
public final class VaultUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public VaultUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Any kind other than 0 or 1 updates purchase_order.
        switch (kind) {
            case 0:
                return "UPDATE OR ABORT `folder` SET `folder_id` = ?,`folder_name` = ?,`created_time` = ?,`folder_cover_media_id` = ?,`cover_type` = ?,`folder_category` = ?,`sync_status` = ?,`deleted` = ? WHERE `folder_id` = ?";
            case 1:
                return "UPDATE OR ABORT `media` SET `media_id` = ?,`origin_name` = ?,`folder_id` = ?,`media_size` = ?,`media_category` = ?,`media_created_timestamp` = ?,`deleted` = ?,`md5` = ?,`remote_url` = ?,`thumbnail_remote_url` = ?,`bucket_name` = ?,`ratio` = ?,`duration` = ?,`mime_type` = ?,`upload_status` = ?,`download_status` = ?,`dirty` = ? WHERE `media_id` = ?";
            default:
                return "UPDATE OR ABORT `purchase_order` SET `purchase_token` = ?,`order_id` = ?,`sku` = ?,`order_type` = ?,`purchase_time` = ?,`is_ack` = ?,`is_consumed` = ?,`is_synced` = ? WHERE `purchase_token` = ?";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                Folder folder = (Folder) entity;
                VaultInsertionAdapter.bindFolder(statement, folder, 1);
                // Index 9 is the WHERE key, right after the eight SET values. The same folder id
                // is bound in both SET and WHERE, so the key itself never changes.
                statement.bindString(9, folder.folderId);
                return;
            case 1:
                Media media = (Media) entity;
                VaultInsertionAdapter.bindMedia(statement, media, 1);
                // Index 18 is the WHERE key, right after the seventeen SET values.
                statement.bindString(18, media.getMediaId());
                return;
            default:
                Order order = (Order) entity;
                VaultInsertionAdapter.bindOrder(statement, order, 1);
                statement.bindString(9, order.getPurchaseToken());
        }
    }
}
