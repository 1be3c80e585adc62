/*
 * Runs one Room query fixed at construction and maps the eight folder columns of each result row
 * into Folder objects, with kind selecting the result shape. Kinds 2 and 4 return a list of
 * FolderWithMedia, and kind 3 returns the first such item or null. These three read inside a
 * transaction: they collect folder ids, pass them to the dao's fetchMediaRelation, then build each
 * folder with its media list. Kinds 0 and 1 return the first Folder or null, and kinds 5, 6 and
 * any other value return a plain list of Folder.
 */
package app.db.task;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FolderQueryCallable implements Callable {
    /**
     * Released in call's finally block for every kind except 1 and 4.
     */
    public final RoomSQLiteQuery query;
    public final FolderDao dao;
    public final int kind;

    /**
     * Only stores its arguments; no query runs until call.
     */
    public FolderQueryCallable(FolderDao folderDao, RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.dao = folderDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 2:
                FolderDao folderDao = this.dao;
                RoomSQLiteQuery roomSqlQuery = this.query;
                RoomDatabase roomDatabase = folderDao.db;
                // The transaction spans both the folder query and fetchMediaRelation, so both
                // reads see the same database state. endTransaction in the outer finally closes it
                // whether or not the read succeeded.
                roomDatabase.beginTransaction();
                try {
                    Cursor query = DBUtil.query(roomDatabase, roomSqlQuery, true);
                    try {
                        // Indices are looked up by column name once, before iterating, so a
                        // missing column throws before any row is read.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "folder_id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "folder_name");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "folder_cover_media_id");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "cover_type");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "folder_category");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sync_status");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                        // Maps each distinct folder id to an empty list before the map is handed
                        // to fetchMediaRelation.
                        ArrayMap arrayMap = new ArrayMap(0);
                        // Collect every folder id first so the related media are loaded in one pass
                        while (query.moveToNext()) {
                            String folderId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                            // A repeated id keeps its first list and a null id gets no entry, so
                            // each folder id appears at most once in the map.
                            if (folderId != null && !arrayMap.containsKey(folderId)) {
                                arrayMap.put(folderId, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row; without this, the second loop would
                        // find the cursor already past the end and return an empty list.
                        query.moveToPosition(-1);
                        // Runs after the id pass and before any row is built, so the lists read
                        // back from the map below are whatever this call left under each id.
                        folderDao.fetchMediaRelation(arrayMap);
                        // Sized to the row count, since each row adds exactly one item.
                        ArrayList arrayList = new ArrayList(query.getCount());
                        // Example: for rows with ids a, b, a, the first pass leaves a map with two
                        // keys, and this pass builds three items, with the two a rows sharing one
                        // list.
                        while (query.moveToNext()) {
                            // NULL text columns become null, but the Folder constructor rejects a
                            // null id, name or category, so such a row throws. deleted becomes
                            // true for any nonzero column value.
                            Folder folder = new Folder(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0);
                            // The id is read again from the cursor, with the same NULL-to-null
                            // mapping, rather than taken from the folder just built.
                            String folderId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                            // Rows that share an id receive the same list instance from the map.
                            ArrayList arrayList2 = folderId != null ? (ArrayList) arrayMap.get(folderId) : new ArrayList();
                            arrayList.add(new FolderWithMedia(folder, arrayList2));
                        }
                        // Marked successful only after every row is built; if anything above
                        // throws, endTransaction rolls the transaction back instead.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // Closing the cursor and releasing the query both run even when mapping
                        // throws, and both happen before the transaction ends.
                        query.close();
                        roomSqlQuery.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            // Kind 3 uses the same two-pass read as kind 2, but only the first row becomes a
            // result.
            case 3:
                FolderDao folderDao2 = this.dao;
                RoomSQLiteQuery roomSqlQuery2 = this.query;
                RoomDatabase roomDatabase2 = folderDao2.db;
                roomDatabase2.beginTransaction();
                try {
                    Cursor query2 = DBUtil.query(roomDatabase2, roomSqlQuery2, true);
                    try {
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "folder_id");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "folder_name");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "created_time");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "folder_cover_media_id");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "cover_type");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "folder_category");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "sync_status");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "deleted");
                        ArrayMap arrayMap2 = new ArrayMap(0);
                        // The id pass still walks every row, so fetchMediaRelation also receives
                        // ids of rows that are never returned.
                        while (query2.moveToNext()) {
                            String folderId = query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9);
                            if (folderId != null && !arrayMap2.containsKey(folderId)) {
                                arrayMap2.put(folderId, new ArrayList());
                            }
                        }
                        // moveToFirst below repositions the cursor by itself, so this rewind only
                        // mirrors the kind 2 flow.
                        query2.moveToPosition(-1);
                        folderDao2.fetchMediaRelation(arrayMap2);
                        FolderWithMedia folderWithMedia = null;
                        // moveToFirst is false on an empty result, which leaves folderWithMedia
                        // null; when there are several rows, only the first is used.
                        if (query2.moveToFirst()) {
                            Folder folder = new Folder(query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9), query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10), query2.getLong(columnIndexOrThrow11), query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12), query2.getInt(columnIndexOrThrow13), query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14), query2.getInt(columnIndexOrThrow15), query2.getInt(columnIndexOrThrow16) != 0);
                            String folderId = query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9);
                            ArrayList mediaList = folderId != null ? (ArrayList) arrayMap2.get(folderId) : new ArrayList();
                            folderWithMedia = new FolderWithMedia(folder, mediaList);
                        }
                        roomDatabase2.setTransactionSuccessful();
                        return folderWithMedia;
                    } finally {
                        query2.close();
                        roomSqlQuery2.release();
                    }
                } finally {
                    roomDatabase2.endTransaction();
                }
            // Kind 4 builds the same list of FolderWithMedia as kind 2.
            case 4:
                FolderDao folderDao3 = this.dao;
                RoomSQLiteQuery roomSqlQuery3 = this.query;
                RoomDatabase roomDatabase3 = folderDao3.db;
                roomDatabase3.beginTransaction();
                try {
                    Cursor query3 = DBUtil.query(roomDatabase3, roomSqlQuery3, true);
                    try {
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query3, "folder_id");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query3, "folder_name");
                        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query3, "created_time");
                        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query3, "folder_cover_media_id");
                        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query3, "cover_type");
                        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query3, "folder_category");
                        int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query3, "sync_status");
                        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query3, "deleted");
                        ArrayMap arrayMap3 = new ArrayMap(0);
                        // The same id-collecting pass as kind 2 runs first, then the cursor is
                        // rewound for the build pass.
                        while (query3.moveToNext()) {
                            String folderId = query3.isNull(columnIndexOrThrow17) ? null : query3.getString(columnIndexOrThrow17);
                            if (folderId != null && !arrayMap3.containsKey(folderId)) {
                                arrayMap3.put(folderId, new ArrayList());
                            }
                        }
                        query3.moveToPosition(-1);
                        folderDao3.fetchMediaRelation(arrayMap3);
                        ArrayList arrayList3 = new ArrayList(query3.getCount());
                        while (query3.moveToNext()) {
                            Folder folder = new Folder(query3.isNull(columnIndexOrThrow17) ? null : query3.getString(columnIndexOrThrow17), query3.isNull(columnIndexOrThrow18) ? null : query3.getString(columnIndexOrThrow18), query3.getLong(columnIndexOrThrow19), query3.isNull(columnIndexOrThrow20) ? null : query3.getString(columnIndexOrThrow20), query3.getInt(columnIndexOrThrow21), query3.isNull(columnIndexOrThrow22) ? null : query3.getString(columnIndexOrThrow22), query3.getInt(columnIndexOrThrow23), query3.getInt(columnIndexOrThrow24) != 0);
                            String folderId = query3.isNull(columnIndexOrThrow17) ? null : query3.getString(columnIndexOrThrow17);
                            ArrayList mediaList = folderId != null ? (ArrayList) arrayMap3.get(folderId) : new ArrayList();
                            arrayList3.add(new FolderWithMedia(folder, mediaList));
                        }
                        roomDatabase3.setTransactionSuccessful();
                        return arrayList3;
                    } finally {
                        query3.close();
                    }
                } finally {
                    roomDatabase3.endTransaction();
                }
            // Kind 5 reads a plain list of Folder outside any transaction, using the single query.
            case 5:
                Cursor query4 = DBUtil.query(this.dao.db, this.query, false);
                try {
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query4, "folder_id");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query4, "folder_name");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query4, "created_time");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query4, "folder_cover_media_id");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query4, "cover_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query4, "folder_category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query4, "sync_status");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query4, "deleted");
                    // Presized to the row count; an empty result returns an empty list, never
                    // null.
                    ArrayList arrayList4 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        arrayList4.add(new Folder(query4.isNull(columnIndexOrThrow25) ? null : query4.getString(columnIndexOrThrow25), query4.isNull(columnIndexOrThrow26) ? null : query4.getString(columnIndexOrThrow26), query4.getLong(columnIndexOrThrow27), query4.isNull(columnIndexOrThrow28) ? null : query4.getString(columnIndexOrThrow28), query4.getInt(columnIndexOrThrow29), query4.isNull(columnIndexOrThrow30) ? null : query4.getString(columnIndexOrThrow30), query4.getInt(columnIndexOrThrow31), query4.getInt(columnIndexOrThrow32) != 0));
                    }
                    return arrayList4;
                } finally {
                    query4.close();
                    // Released even when a column lookup or a row mapping throws.
                    this.query.release();
                }
            // Kind 6 uses the same mapping as kind 5 and returns a plain list of Folder.
            case 6:
                Cursor query5 = DBUtil.query(this.dao.db, this.query, false);
                try {
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query5, "folder_id");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query5, "folder_name");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query5, "created_time");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query5, "folder_cover_media_id");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query5, "cover_type");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query5, "folder_category");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query5, "sync_status");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query5, "deleted");
                    ArrayList arrayList5 = new ArrayList(query5.getCount());
                    while (query5.moveToNext()) {
                        arrayList5.add(new Folder(query5.isNull(columnIndexOrThrow33) ? null : query5.getString(columnIndexOrThrow33), query5.isNull(columnIndexOrThrow34) ? null : query5.getString(columnIndexOrThrow34), query5.getLong(columnIndexOrThrow35), query5.isNull(columnIndexOrThrow36) ? null : query5.getString(columnIndexOrThrow36), query5.getInt(columnIndexOrThrow37), query5.isNull(columnIndexOrThrow38) ? null : query5.getString(columnIndexOrThrow38), query5.getInt(columnIndexOrThrow39), query5.getInt(columnIndexOrThrow40) != 0));
                    }
                    return arrayList5;
                } finally {
                    query5.close();
                    this.query.release();
                }
            // Kind 0 returns a single Folder built from the first row, or null when the query
            // returns no rows; any later rows are ignored.
            case 0:
                Cursor query6 = DBUtil.query(this.dao.db, this.query, false);
                try {
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query6, "folder_id");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query6, "folder_name");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query6, "created_time");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query6, "folder_cover_media_id");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query6, "cover_type");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query6, "folder_category");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query6, "sync_status");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query6, "deleted");
                    return query6.moveToFirst() ? new Folder(query6.isNull(columnIndexOrThrow41) ? null : query6.getString(columnIndexOrThrow41), query6.isNull(columnIndexOrThrow42) ? null : query6.getString(columnIndexOrThrow42), query6.getLong(columnIndexOrThrow43), query6.isNull(columnIndexOrThrow44) ? null : query6.getString(columnIndexOrThrow44), query6.getInt(columnIndexOrThrow45), query6.isNull(columnIndexOrThrow46) ? null : query6.getString(columnIndexOrThrow46), query6.getInt(columnIndexOrThrow47), query6.getInt(columnIndexOrThrow48) != 0) : null;
                } finally {
                    query6.close();
                    this.query.release();
                }
            // Kind 1 uses the same single-row mapping as kind 0, but only the cursor is closed, so
            // the query stays unreleased when call returns.
            case 1:
                Cursor query8 = DBUtil.query(this.dao.db, this.query, false);
                try {
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query8, "folder_id");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query8, "folder_name");
                    int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query8, "created_time");
                    int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query8, "folder_cover_media_id");
                    int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query8, "cover_type");
                    int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query8, "folder_category");
                    int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query8, "sync_status");
                    int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query8, "deleted");
                    return query8.moveToFirst() ? new Folder(query8.isNull(columnIndexOrThrow57) ? null : query8.getString(columnIndexOrThrow57), query8.isNull(columnIndexOrThrow58) ? null : query8.getString(columnIndexOrThrow58), query8.getLong(columnIndexOrThrow59), query8.isNull(columnIndexOrThrow60) ? null : query8.getString(columnIndexOrThrow60), query8.getInt(columnIndexOrThrow61), query8.isNull(columnIndexOrThrow62) ? null : query8.getString(columnIndexOrThrow62), query8.getInt(columnIndexOrThrow63), query8.getInt(columnIndexOrThrow64) != 0) : null;
                } finally {
                    query8.close();
                }
            // Any other kind, including values such as 7 or -1, maps every row into a plain list
            // of Folder, as kinds 5 and 6 do.
            default:
                Cursor query7 = DBUtil.query(this.dao.db, this.query, false);
                try {
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query7, "folder_id");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query7, "folder_name");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query7, "created_time");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query7, "folder_cover_media_id");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query7, "cover_type");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query7, "folder_category");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query7, "sync_status");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query7, "deleted");
                    ArrayList arrayList6 = new ArrayList(query7.getCount());
                    while (query7.moveToNext()) {
                        arrayList6.add(new Folder(query7.isNull(columnIndexOrThrow49) ? null : query7.getString(columnIndexOrThrow49), query7.isNull(columnIndexOrThrow50) ? null : query7.getString(columnIndexOrThrow50), query7.getLong(columnIndexOrThrow51), query7.isNull(columnIndexOrThrow52) ? null : query7.getString(columnIndexOrThrow52), query7.getInt(columnIndexOrThrow53), query7.isNull(columnIndexOrThrow54) ? null : query7.getString(columnIndexOrThrow54), query7.getInt(columnIndexOrThrow55), query7.getInt(columnIndexOrThrow56) != 0));
                    }
                    return arrayList6;
                } finally {
                    query7.close();
                    this.query.release();
                }
        }
    }

    // Kinds 1 and 4 keep their query alive across calls and release it here
    @Override
    public final void finalize() throws Throwable {
        // Other kinds release their query in call, so here they only defer to Object's finalize.
        switch (this.kind) {
            case 1:
            case 4:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
