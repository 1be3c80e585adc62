package master.app.photo.vault.database;

import app.db.task.ClipDataCompat;
import app.db.task.FolderDao;
import app.db.task.MediaAdManager;

import androidx.room.RoomDatabase;

/**
 * PVAppDatabase_Impl supplies these three getters, each creating its DAO only once.
 */
public abstract class PVAppDatabase extends RoomDatabase {
    public abstract MediaAdManager getFolderDao();
    public abstract FolderDao getMediaDao();
    public abstract ClipDataCompat getPurchaseOrderDao();

    // The other names callers reach the same DAOs by.
    public final MediaAdManager mediaDao() {
        return getFolderDao();
    }

    public final MediaAdManager mediaAdManager() {
        return getFolderDao();
    }

    public final MediaAdManager getMediaAdManager() {
        return getFolderDao();
    }

    public final FolderDao folderDao() {
        return getMediaDao();
    }
}
