/*
 * Keeps a prefixed log tag and three file-name suffixes as JvmField statics, so Java code reads
 * them directly without getters.
 */
package workimpl

import androidx.work.Logger

/** WorkManager's log tag for its database and the files that move along with the database. */
object WorkDatabaseConstants {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    @JvmField
    val MIGRATION_FILENAMES = arrayOf("-journal", "-shm", "-wal")
}
