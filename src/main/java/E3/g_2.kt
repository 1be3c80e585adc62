package E3

import sync.BackupScheduler

/** The name the sign-in results and the backup switch start a storage sync by. */
object g_2 {
    @JvmStatic
    fun L() = BackupScheduler.schedule()
}
