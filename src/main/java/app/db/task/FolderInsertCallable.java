/*
 * Writes a batch of folders through the dao's Room database inside one transaction. Kind 0 inserts
 * each folder with the dao's insertion adapter, and any other kind updates each one with its
 * update adapter. One prepared statement is acquired, rebound and run for each folder, then
 * released. The transaction is marked successful only after every row has gone through, so a
 * failure part way leaves none of the batch applied.
 */
package app.db.task;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class FolderInsertCallable implements Callable {
    public final Folder[] entities;
    public final FolderDao dao;
    /**
     * 0 selects insert; every other value selects update.
     */
    public final int kind;

    public FolderInsertCallable(FolderDao folderDao, Folder[] folderArr, int i) {
        this.kind = i;
        this.dao = folderDao;
        this.entities = folderArr;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                FolderDao folderDao = this.dao;
                RoomDatabase roomDatabase = folderDao.db;
                roomDatabase.beginTransaction();
                try {
                    VaultInsertionAdapter insertionAdapter = folderDao.insertionAdapter;
                    Folder[] folderArr = this.entities;
                    // A null array throws here, inside the open transaction, so the outer finally
                    // block still ends that transaction.
                    Intrinsics.checkNotNullParameter(folderArr, "entities");
                    SupportSQLiteStatement statement = insertionAdapter.acquire();
                    try {
                        // An empty array runs no statement and commits an empty transaction.
                        for (Folder folder : folderArr) {
                            insertionAdapter.bind(statement, folder);
                            statement.executeInsert();
                        }
                    } finally {
                        // Hands the statement back to the adapter even when an insert or update
                        // throws, and does so before the transaction is ended.
                        insertionAdapter.release(statement);
                    }
                    roomDatabase.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin no-value result that callers of this Callable
                    // receive.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                FolderDao folderDao2 = this.dao;
                RoomDatabase roomDatabase2 = folderDao2.db;
                roomDatabase2.beginTransaction();
                try {
                    VaultUpdateAdapter updateAdapter = folderDao2.updateAdapter;
                    Folder[] folderArr2 = this.entities;
                    Intrinsics.checkNotNullParameter(folderArr2, "entities");
                    SupportSQLiteStatement statement2 = updateAdapter.acquire();
                    try {
                        for (Folder folder : folderArr2) {
                            updateAdapter.bind(statement2, folder);
                            statement2.executeUpdateDelete();
                        }
                    } finally {
                        updateAdapter.release(statement2);
                    }
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
