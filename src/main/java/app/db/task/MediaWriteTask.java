/*
 * Wraps one Media insert or update in its own Room transaction, taking the database, insertion
 * adapter and update adapter from the first, second and third slots of the MediaAdManager holder.
 * Any exception skips setTransactionSuccessful, so endTransaction rolls the write back and the
 * exception propagates from call().
 */
package app.db.task;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

import master.app.photo.vault.database.Media;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Performs one Room write for a Media and returns Unit.INSTANCE once it commits.
 */
public final class MediaWriteTask implements Callable {
    // 0 inserts the media, any other value updates it
    public final int taskType;
    public final MediaAdManager holder;
    public final Media media;

    public MediaWriteTask(MediaAdManager mediaAdManager, Media media, int i) {
        this.taskType = i;
        this.holder = mediaAdManager;
        this.media = media;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.taskType) {
            case 0:
                MediaAdManager mediaAdManager = this.holder;
                // The holder's slots are untyped and cast here, so first must hold the
                // RoomDatabase.
                RoomDatabase roomDatabase = (RoomDatabase) mediaAdManager.first;
                roomDatabase.beginTransaction();
                try {
                    ((VaultInsertionAdapter) mediaAdManager.second).insert(this.media);
                    // Marked successful only after insert returns; without this line
                    // endTransaction would roll the insert back.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                MediaAdManager mediaAdManager2 = this.holder;
                RoomDatabase roomDatabase2 = (RoomDatabase) mediaAdManager2.first;
                roomDatabase2.beginTransaction();
                try {
                    VaultUpdateAdapter updateAdapter = (VaultUpdateAdapter) mediaAdManager2.third;
                    Media media = this.media;
                    SupportSQLiteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, media);
                        // The affected-row count is ignored: a Media matching no row updates
                        // nothing and the transaction still commits with Unit.
                        statement.executeUpdateDelete();
                        updateAdapter.release(statement);
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        // The statement is released on both the success and failure paths before
                        // the exception is rethrown and the transaction rolls back.
                        updateAdapter.release(statement);
                        throw th;
                    }
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
