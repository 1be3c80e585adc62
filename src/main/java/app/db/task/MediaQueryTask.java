/*
 * Runs one prepared Room statement against the database held by a MediaAdManager and turns the
 * resulting cursor into plain Java values for any Callable caller, such as an executor. The int
 * kind given to the constructor picks the branch in call. Kind 1 returns the first cell as an
 * Integer or null. Every other kind reads seventeen named columns from each row into a Media and
 * returns an ArrayList of them, with kinds 5 and 6 going through the helpers loadMedia and
 * loadMediaAgain. All branches close their cursor, and all kinds except 3 also release the
 * statement there.
 */
package app.db.task;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import master.app.photo.vault.database.Media;

/**
 * Declared with the raw Callable type, so call returns Object and callers must cast it: an
 * ArrayList of Media for most kinds, and an Integer or null for kind 1.
 */
public final class MediaQueryTask implements Callable {
    /**
     * Selects the branch in call and in finalize. The values 0 to 6 have their own cases, and any
     * other value, negatives included, falls to the default branch, which maps rows to Media like
     * kind 4.
     */
    public final int kind;
    /**
     * Bound Room statement read by both call and finalize. For every kind except 3 it is released
     * at the end of the call, so the task must not be called a second time for those kinds.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only the field first of this object is read, and it is cast to RoomDatabase on each query; a
     * value of another type makes call throw ClassCastException before any cursor is opened.
     */
    public final MediaAdManager dao;

    /**
     * Only stores the three references; nothing is checked and no query runs until call.
     */
    public MediaQueryTask(MediaAdManager mediaAdManager, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = mediaAdManager;
        this.statement = query;
    }

    /**
     * Row mapper used by kind 5. It opens a cursor for the statement, resolves all seventeen
     * column positions once and builds one Media per row. It then closes the cursor and releases
     * the statement, whether the loop finishes or throws.
     */
    private Object loadMedia() {
        // The database is taken from the manager at query time, not at construction.
        RoomDatabase db = (RoomDatabase) this.dao.first;
        RoomSQLiteQuery query = this.statement;
        // The false argument is Room's maybeCopy flag, so rows are read from the live cursor
        // rather than from an in-memory copy.
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            // Each column name is turned into a cursor position once, before the loop, so every
            // row is read by index; these names must match the columns the statement actually
            // selects.
            int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
            int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
            int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
            int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
            int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
            int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
            int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
            int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
            int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
            int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
            int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
            int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
            int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
            int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
            int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
            int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
            int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
            // Capacity is the row count, so adding one Media per row never grows the list; an
            // empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and reports
            // whether a row remains; the loop stops after the last row.
            while (cursor.moveToNext()) {
                // Starts as null and is overwritten only when the mime_type cell holds a value,
                // the same null handling the other text columns get through their conditional
                // expressions.
                String mimeType = null;
                // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
                // rather than going through getString.
                String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                String originName = cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex);
                String folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                // Numeric columns such as size, timestamp, deleted, ratio and duration are read
                // directly, with no isNull check.
                long mediaSize = cursor.getLong(mediaSizeIndex);
                String mediaCategory = cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex);
                long createdTimestamp = cursor.getLong(createdTimestampIndex);
                int deleted = cursor.getInt(deletedIndex);
                String md5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                String remoteUrl = cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex);
                String thumbnailRemoteUrl = cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex);
                String bucketName = cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex);
                // Read as float, and duration below as long, matching the types Media's
                // constructor takes in those positions.
                float ratio = cursor.getFloat(ratioIndex);
                long duration = cursor.getLong(durationIndex);
                if (!cursor.isNull(mimeTypeIndex)) {
                    mimeType = cursor.getString(mimeTypeIndex);
                }
                // Arguments are positional and must follow the order of Media's constructor. The
                // dirty column becomes a boolean by comparison with zero: a stored 0 gives false,
                // and 1 or any other nonzero value, such as 2, gives true.
                arrayList.add(new Media(mediaId, originName, folderId, mediaSize, mediaCategory, createdTimestamp, deleted, md5, remoteUrl, thumbnailRemoteUrl, bucketName, ratio, duration, mimeType, cursor.getInt(uploadStatusIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(dirtyIndex) != 0));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the statement is released, so the statement goes back
            // only after its result is no longer read; this block runs even if mapping a row
            // throws.
            cursor.close();
            // Hands the statement back to Room's shared pool, after which this task must not bind
            // or run it again.
            query.release();
        }
    }

    /**
     * Row mapper used by kind 6, with the same steps and column mapping as loadMedia. A change to
     * the column list or to Media's constructor has to be made here, in loadMedia and in each
     * inline branch of call alike.
     */
    private Object loadMediaAgain() {
        RoomDatabase db = (RoomDatabase) this.dao.first;
        RoomSQLiteQuery query = this.statement;
        // Same query as in loadMedia; the result depends only on the statement and the database,
        // not on the kind.
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
            int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
            int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
            int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
            int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
            int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
            int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
            int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
            int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
            int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
            int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
            int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
            int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
            int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
            int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
            int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
            int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
            // Presized to the row count; with zero rows the loop is skipped and an empty list is
            // returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String mimeType = null;
                String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                String originName = cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex);
                String folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                long mediaSize = cursor.getLong(mediaSizeIndex);
                String mediaCategory = cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex);
                long createdTimestamp = cursor.getLong(createdTimestampIndex);
                int deleted = cursor.getInt(deletedIndex);
                String md5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                String remoteUrl = cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex);
                String thumbnailRemoteUrl = cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex);
                String bucketName = cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex);
                float ratio = cursor.getFloat(ratioIndex);
                long duration = cursor.getLong(durationIndex);
                if (!cursor.isNull(mimeTypeIndex)) {
                    mimeType = cursor.getString(mimeTypeIndex);
                }
                // Same positional order as in loadMedia; dirty is true for any nonzero stored
                // value.
                arrayList.add(new Media(mediaId, originName, folderId, mediaSize, mediaCategory, createdTimestamp, deleted, md5, remoteUrl, thumbnailRemoteUrl, bucketName, ratio, duration, mimeType, cursor.getInt(uploadStatusIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(dirtyIndex) != 0));
            }
            return arrayList;
        } finally {
            // Runs whether the loop returns or throws, closing the cursor and then releasing the
            // statement.
            cursor.close();
            query.release();
        }
    }

    /**
     * Dispatches on kind. Kind 1 returns a single Integer or null, 5 and 6 delegate to the helper
     * mappers, and every other value maps all rows to Media inline. Each branch opens its own
     * cursor and closes it in its finally block.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both fields are read into locals once, so every branch works on the same statement
        // reference.
        int kind = this.kind;
        RoomSQLiteQuery query = this.statement;
        switch (kind) {
            // Kind 0 maps every row to Media inline, building each object in one expression, then
            // closes the cursor and releases the statement.
            case 0: {
                RoomDatabase db = (RoomDatabase) this.dao.first;
                Cursor cursor = DBUtil.query(db, query, false);
                try {
                    // Positions for all seventeen columns are resolved before the loop begins.
                    int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
                    int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
                    int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
                    int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
                    int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
                    int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
                    int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
                    int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
                    int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
                    int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
                    int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
                    int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
                    int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
                    int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
                    int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
                    int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
                    int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
                    // Presized to the row count; zero rows give an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Same positional order and null handling as loadMedia, written as one
                        // constructor call; for example, a row with mime_type NULL and dirty 1
                        // yields a Media with a null mimeType and dirty true.
                        arrayList.add(new Media(cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex), cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex), cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex), cursor.getLong(mediaSizeIndex), cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex), cursor.getLong(createdTimestampIndex), cursor.getInt(deletedIndex), cursor.isNull(md5Index) ? null : cursor.getString(md5Index), cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex), cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex), cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex), cursor.getFloat(ratioIndex), cursor.getLong(durationIndex), cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex), cursor.getInt(uploadStatusIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(dirtyIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed first and the statement released next, and both run
                    // even if a row fails to map.
                    cursor.close();
                    query.release();
                }
            }
            // Kind 1 is a scalar result: only column 0 of the first row is read, and any further
            // rows and columns are ignored.
            case 1: {
                RoomDatabase db = (RoomDatabase) this.dao.first;
                Cursor cursor = DBUtil.query(db, query, false);
                try {
                    // An empty result makes moveToFirst return false, and a NULL first cell is
                    // caught by isNull; both give null. Otherwise the cell is boxed, so a first
                    // cell of 5 returns Integer 5. A caller therefore sees null, not 0, when no
                    // row exists.
                    Integer value = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                    return value;
                } finally {
                    // The statement is released after the cursor closes, as in the other branches
                    // that release it.
                    cursor.close();
                    query.release();
                }
            }
            // Kind 2 uses the same inline row mapping as kind 0.
            case 2: {
                RoomDatabase db = (RoomDatabase) this.dao.first;
                Cursor cursor = DBUtil.query(db, query, false);
                try {
                    int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
                    int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
                    int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
                    int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
                    int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
                    int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
                    int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
                    int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
                    int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
                    int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
                    int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
                    int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
                    int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
                    int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
                    int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
                    int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
                    int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
                    // Presized to the row count; zero rows give an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Media(cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex), cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex), cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex), cursor.getLong(mediaSizeIndex), cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex), cursor.getLong(createdTimestampIndex), cursor.getInt(deletedIndex), cursor.isNull(md5Index) ? null : cursor.getString(md5Index), cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex), cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex), cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex), cursor.getFloat(ratioIndex), cursor.getLong(durationIndex), cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex), cursor.getInt(uploadStatusIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(dirtyIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 3 uses the same row mapping as kind 0, but the statement stays held by this
            // task after the query.
            case 3: {
                // Casts and queries in one expression; the database is still the manager's first
                // field.
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.first, query, false);
                try {
                    int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
                    int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
                    int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
                    int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
                    int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
                    int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
                    int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
                    int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
                    int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
                    int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
                    int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
                    int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
                    int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
                    int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
                    int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
                    int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
                    int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Positional order matches Media's constructor, as in the other branches.
                        arrayList.add(new Media(cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex), cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex), cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex), cursor.getLong(mediaSizeIndex), cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex), cursor.getLong(createdTimestampIndex), cursor.getInt(deletedIndex), cursor.isNull(md5Index) ? null : cursor.getString(md5Index), cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex), cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex), cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex), cursor.getFloat(ratioIndex), cursor.getLong(durationIndex), cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex), cursor.getInt(uploadStatusIndex), cursor.getInt(downloadStatusIndex), cursor.getInt(dirtyIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; since the statement is not released, it
                    // stays bound and usable for another call on this task.
                    cursor.close();
                }
            }
            // Kind 4 reads each column into a named local before building the Media; for the same
            // rows the result equals that of kind 0.
            case 4: {
                RoomDatabase db = (RoomDatabase) this.dao.first;
                Cursor cursor = DBUtil.query(db, query, false);
                try {
                    int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
                    int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
                    int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
                    int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
                    int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
                    int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
                    int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
                    int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
                    int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
                    int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
                    int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
                    int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
                    int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
                    int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
                    int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
                    int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
                    int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        String originName = cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex);
                        String folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                        long mediaSize = cursor.getLong(mediaSizeIndex);
                        String mediaCategory = cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex);
                        long createdTimestamp = cursor.getLong(createdTimestampIndex);
                        int deleted = cursor.getInt(deletedIndex);
                        String md5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                        String remoteUrl = cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex);
                        String thumbnailRemoteUrl = cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex);
                        String bucketName = cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex);
                        float ratio = cursor.getFloat(ratioIndex);
                        long duration = cursor.getLong(durationIndex);
                        // Uses the same conditional expression as the other text columns, so the
                        // value matches what the helpers produce.
                        String mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                        int uploadStatus = cursor.getInt(uploadStatusIndex);
                        int downloadStatus = cursor.getInt(downloadStatusIndex);
                        // Starts true and is cleared only for a stored 0, so a dirty value of 3
                        // stays true and 0 becomes false.
                        boolean dirty = true;
                        if (cursor.getInt(dirtyIndex) == 0) {
                            dirty = false;
                        }
                        // The locals are passed in the order of Media's constructor parameters.
                        arrayList.add(new Media(mediaId, originName, folderId, mediaSize, mediaCategory, createdTimestamp, deleted, md5, remoteUrl, thumbnailRemoteUrl, bucketName, ratio, duration, mimeType, uploadStatus, downloadStatus, dirty));
                    }
                    return arrayList;
                } finally {
                    // Cursor closed and statement released even when mapping a row throws.
                    cursor.close();
                    query.release();
                }
            }
            // Kind 5 delegates to loadMedia, which does its own closing and releasing.
            case 5:
                return loadMedia();
            // Kind 6 delegates to loadMediaAgain, with the same cleanup.
            case 6:
                return loadMediaAgain();
            // Any kind not listed above, for example 7 or -1, lands here and maps rows exactly as
            // kind 4 does.
            default: {
                RoomDatabase db = (RoomDatabase) this.dao.first;
                Cursor cursor = DBUtil.query(db, query, false);
                try {
                    // Column positions are resolved once per call, as in the other branches.
                    int mediaIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_id");
                    int originNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "origin_name");
                    int folderIdIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "folder_id");
                    int mediaSizeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_size");
                    int mediaCategoryIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_category");
                    int createdTimestampIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "media_created_timestamp");
                    int deletedIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "deleted");
                    int md5Index = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "md5");
                    int remoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "remote_url");
                    int thumbnailRemoteUrlIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "thumbnail_remote_url");
                    int bucketNameIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "bucket_name");
                    int ratioIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "ratio");
                    int durationIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "duration");
                    int mimeTypeIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "mime_type");
                    int uploadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "upload_status");
                    int downloadStatusIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "download_status");
                    int dirtyIndex = com.google.gson.internal.sql.AppUtilsKt.findColumnIndexOrThrow(cursor, "dirty");
                    // Presized to the row count; an empty result returns an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        String originName = cursor.isNull(originNameIndex) ? null : cursor.getString(originNameIndex);
                        String folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                        long mediaSize = cursor.getLong(mediaSizeIndex);
                        String mediaCategory = cursor.isNull(mediaCategoryIndex) ? null : cursor.getString(mediaCategoryIndex);
                        long createdTimestamp = cursor.getLong(createdTimestampIndex);
                        int deleted = cursor.getInt(deletedIndex);
                        String md5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                        String remoteUrl = cursor.isNull(remoteUrlIndex) ? null : cursor.getString(remoteUrlIndex);
                        String thumbnailRemoteUrl = cursor.isNull(thumbnailRemoteUrlIndex) ? null : cursor.getString(thumbnailRemoteUrlIndex);
                        String bucketName = cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex);
                        float ratio = cursor.getFloat(ratioIndex);
                        long duration = cursor.getLong(durationIndex);
                        String mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                        int uploadStatus = cursor.getInt(uploadStatusIndex);
                        int downloadStatus = cursor.getInt(downloadStatusIndex);
                        // Same zero test as kind 4: only a stored 0 gives false.
                        boolean dirty = true;
                        if (cursor.getInt(dirtyIndex) == 0) {
                            dirty = false;
                        }
                        arrayList.add(new Media(mediaId, originName, folderId, mediaSize, mediaCategory, createdTimestamp, deleted, md5, remoteUrl, thumbnailRemoteUrl, bucketName, ratio, duration, mimeType, uploadStatus, downloadStatus, dirty));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed, then the statement released, whether the loop returns
                    // or throws.
                    cursor.close();
                    query.release();
                }
            }
        }
    }

    // Kind 3 does not release its statement after querying; it is released when the task is collected.
    @Override
    public void finalize() throws Throwable {
        // Runs when the garbage collector finalizes the task, at a time the JVM chooses; only kind
        // 3 does extra work here.
        switch (this.kind) {
            case 3:
                // For kind 3 this is the one place the statement is released, so it happens once
                // per task and only after no code can still reach the task to call it again.
                this.statement.release();
                return;
            default:
                // Other kinds already released the statement at the end of call, so only the
                // superclass finalizer runs.
                super.finalize();
                return;
        }
    }
}
