/*
 * Declares the app's Room database with abstract getters for the media, folder and purchase-order
 * DAOs, which the concrete subclass implements. The final alias methods delegate to the media or
 * folder getter and return whatever object it returns.
 */
package master.app.photo.vault.database;

import app.db.task.OrderDao;
import app.db.task.FolderDao;
import app.db.task.MediaAdManager;

import androidx.room.RoomDatabase;

public abstract class PVAppDatabase extends RoomDatabase {
    public abstract MediaAdManager getMediaDao();
    public abstract FolderDao getFolderDao();
    public abstract OrderDao getPurchaseOrderDao();

    // The other names callers reach the same DAOs by.
    public final MediaAdManager mediaDao() {
        return getMediaDao();
    }

    public final MediaAdManager mediaAdManager() {
        return getMediaDao();
    }

    public final MediaAdManager getMediaAdManager() {
        return getMediaDao();
    }

    public final FolderDao folderDao() {
        return getFolderDao();
    }
}
