/*
 * Opens PVAppDatabase lazily with double-checked locking. The volatile field is read without a
 * lock, and only a caller that finds it null builds the database inside the lock, checking again
 * first so that two threads never build two instances. A new database file gets two default folder
 * rows from the creation callback. Every DAO accessor goes through database, so the first DAO
 * request opens the file, and close clears the field so the next access rebuilds it.
 */
package app.db.task

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import master.app.photo.vault.R
import master.app.photo.vault.database.PVAppDatabase
import vault.screen.VaultSettings

/**
 * Builds the app's one PVAppDatabase, on first use, from VaultSettings.appContext, and hands out
 * its DAOs under every name the callers use.
 */
object DatabaseProvider {
    const val NAME = "pv_app_database"

    @Volatile
    private var created: PVAppDatabase? = null

    @JvmStatic
    val database: PVAppDatabase
        get() = created ?: synchronized(this) {
            created ?: Room.databaseBuilder(VaultSettings.appContext!!, PVAppDatabase::class.java, NAME)
                .addCallback(DefaultFolders).build().also { created = it }
        }

    /** A new database starts with the tabs' default folders, whose ids the tabs import into. */
    private object DefaultFolders : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            val context = VaultSettings.appContext!!
            for ((id, name, category) in listOf(
                Triple("default_photo_folder", R.string.default_photos_folder, "photo"),
                Triple("default_video_folder", R.string.default_videos_folder, "video"))) {
                // Both rows get cover type 0, sync status 0 and not deleted. The name is the
                // string resolved at creation, so it keeps that language afterward.
                db.execSQL("INSERT INTO folder (folder_id, folder_name, created_time, cover_type, folder_category, sync_status, deleted) VALUES (?, ?, ?, 0, ?, 0, 0)",
                    arrayOf(id, context.getString(name), System.currentTimeMillis(), category))
            }
        }
    }

    val instance: PVAppDatabase get() = database

    /** For Kotlin callers that write DatabaseProvider.INSTANCE; Java's INSTANCE is this object. */
    val INSTANCE: PVAppDatabase get() = database

    val folderDao: FolderDao get() = database.getFolderDao()

    @JvmStatic
    fun folderDao(): FolderDao = database.getFolderDao()

    @JvmStatic
    fun mediaDao(): MediaAdManager = database.getMediaDao()

    @JvmStatic
    fun getOrderDao(): OrderDao = database.getPurchaseOrderDao()

    /** Closes the database; the next use opens it again from its file, as after a restart. */
    @JvmStatic
    fun close() = synchronized(this) {
        created?.close()
        created = null
    }
}
