/*
 * One-shot calls suspend in CoroutinesRoom.execute, with writes always in a transaction.
 * loadFolders instead returns LiveData that reruns its query whenever the media or folder table
 * changes. The callables receive this object along with a kind number that selects what they run.
 * fetchMediaRelation fills a map from folder id to media list, so folder rows can be paired with
 * their media.
 */
package app.db.task

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import master.app.photo.vault.database.Media

/**
 * The folder queries of PVAppDatabase (its getFolderDao()); folders are read through
 * FolderQueryCallable and written through FolderInsertCallable.
 */
class FolderDao(database: RoomDatabase) {
    /**
     * db, database and source are one and the same RoomDatabase.
     */
    @JvmField val db: RoomDatabase = database
    @JvmField val database: RoomDatabase = database
    @JvmField val source: RoomDatabase = database
    @JvmField val insertionAdapter = VaultInsertionAdapter(database, 0)
    @JvmField val updateAdapter = VaultUpdateAdapter(database, 0)

    suspend fun insertFolders(folders: Array<Folder>) {
        // true runs the write in one transaction, so a failure partway leaves none of the array
        // written.
        CoroutinesRoom.execute(db, true, FolderInsertCallable(this, folders, 0))
    }

    suspend fun updateFolders(folders: Array<Folder>) {
        CoroutinesRoom.execute(db, true, FolderInsertCallable(this, folders, 1))
    }

    suspend fun insert(folder: Folder) = insertFolders(arrayOf(folder))

    suspend fun updateAll(vararg folders: Folder) = updateFolders(arrayOf(*folders))

    /** The category's folders that are not deleted, oldest first, with their media; follows changes. */
    @Suppress("UNCHECKED_CAST")
    fun loadFolders(category: String): LiveData<List<FolderWithMedia>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM folder WHERE folder_category=? AND deleted=0 order by created_time", 1)
        query.bindString(1, category)
        // Listing both tables makes the LiveData query again when media or folders change; true
        // runs each query inside a transaction.
        return db.invalidationTracker.createLiveData(arrayOf("media", "folder"), true,
            FolderQueryCallable(this, query, 4)) as LiveData<List<FolderWithMedia>>
    }

    /** The folder with the id and its media, or null when no folder has it. */
    suspend fun findCoverWithMedia(folderId: String?): FolderWithMedia? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM folder WHERE folder_id=?", 1)
        // A null id binds SQL NULL, and folder_id=NULL matches no row, so the result is then null.
        if (folderId == null) query.bindNull(1) else query.bindString(1, folderId)
        return CoroutinesRoom.execute(db, true, createCancellationSignal(),
            FolderQueryCallable(this, query, 3)) as FolderWithMedia?
    }

    suspend fun getFolder(folderId: String?): FolderWithMedia? = findCoverWithMedia(folderId)

    @Suppress("UNCHECKED_CAST")
    suspend fun getActiveFolders(): List<Folder> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM folder WHERE deleted=0", 0)
        return CoroutinesRoom.execute(db, false, createCancellationSignal(),
            FolderQueryCallable(this, query, 5)) as List<Folder>
    }

    /** Every folder, deleted ones included, oldest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllFolders(): List<Folder> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM folder order by created_time", 0)
        return CoroutinesRoom.execute(db, false, createCancellationSignal(),
            FolderQueryCallable(this, query, 6)) as List<Folder>
    }

    /**
     * Fills each folder id's list with the media rows of that folder, deleted ones included.
     */
    fun fetchMediaRelation(map: ArrayMap<String, ArrayList<Media>>) {
        // With no keys there is nothing to fill, so no query runs.
        if (map.isEmpty) return
        val sql = StringBuilder("SELECT * FROM `media` WHERE `folder_id` IN (")
        // One ? per key: for keys a and b the SQL ends in IN (?,?), and the loop binds a to 1 and
        // b to 2.
        appendPlaceholders(sql, map.size)
        sql.append(")")
        val query = RoomSQLiteQuery.acquire(sql.toString(), map.size)
        var index = 1
        for (folderId in map.keys) query.bindString(index++, folderId)
        // The cursor is closed in finally, even when reading a row throws.
        val cursor = query(db, query, false, null)
        try {
            val folderIdIndex = getColumnIndex(cursor, "folder_id")
            // Without a folder_id column no row can be matched to a key, so the lists stay
            // unchanged.
            if (folderIdIndex == -1) return
            while (cursor.moveToNext()) {
                // Rows are appended, so a list passed in with entries keeps them ahead of the new
                // media.
                map[cursor.getString(folderIdIndex)]?.add(readMedia(cursor))
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Columns are found by name, so the table's column order does not matter. A missing column
     * throws, and the fields marked !! throw on a NULL value.
     */
    private fun readMedia(c: Cursor): Media {
        fun col(name: String) = getColumnIndexOrThrow(c, name)
        fun text(name: String): String? = col(name).let { if (c.isNull(it)) null else c.getString(it) }
        return Media(
            text("media_id")!!, text("origin_name"), text("folder_id")!!,
            c.getLong(col("media_size")), text("media_category")!!,
            c.getLong(col("media_created_timestamp")), c.getInt(col("deleted")), text("md5")!!,
            text("remote_url"), text("thumbnail_remote_url"), text("bucket_name"),
            c.getFloat(col("ratio")), c.getLong(col("duration")), text("mime_type"),
            c.getInt(col("upload_status")), c.getInt(col("download_status")), c.getInt(col("dirty")) != 0,
        )
    }
}
