package master.app.photo.vault.database;

import app.db.task.ClipDataCompat;
import app.db.task.FolderDao;
import app.db.task.MediaAdManager;

import room.RoomDatabase;

/**
 * PVAppDatabase_Impl supplies these three getters, each creating its DAO only once.
 */
public abstract class PVAppDatabase extends RoomDatabase {
    public abstract MediaAdManager getFolderDao();
    public abstract FolderDao getMediaDao();
    public abstract ClipDataCompat getPurchaseOrderDao();
}
