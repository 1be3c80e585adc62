/*
 * Offers the other live folders of the current folder's category in a picker dialog. run() builds
 * a Room query by hand and runs it through CoroutinesRoom.execute on the folder DAO's database. It
 * then removes the current folder from the results and shows FolderPickerDialog, with a fragment
 * action and a viewer observer as its callbacks.
 */
package album

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.os.CancellationSignal
import app.db.task.DatabaseProvider
import app.db.task.FolderQueryCallable
import app.db.task.FolderWithMedia
import dialog.FolderPickerDialog
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
class FolderListCoroutine(private val owner: ViewableMediaAlbumBaseFragment) : suspend (CoroutineScope) -> Unit {

    constructor(owner: ViewableMediaAlbumBaseFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dao = DatabaseProvider.instance.folderDao()
        val category = owner.folderArgs.folderCategory
        // Rows flagged deleted are skipped, and the results come back ordered by created_time.
        val sql = "SELECT * FROM folder WHERE folder_category IS ? AND deleted=0 order by created_time"
        // acquire takes the number of placeholders, which is one here.
        val query = RoomSQLiteQuery.acquire(sql, 1)
        // A null category binds SQL NULL, which "IS" matches (where "=" would match no rows).
        if (category == null) query.bindNull(1) else query.bindString(1, category)
        // The true argument runs the query inside a transaction.
        val items = CoroutinesRoom.execute(
            dao.database,
            true,
            CancellationSignal(),
            FolderQueryCallable(dao, query, 2),
        ) as List<FolderWithMedia>
        // Folders of the same category, without the current one
        val folders = items.filter { it.folder.folderId != owner.folderArgs.folderId }
        FolderPickerDialog(
            owner.requireActivity(),
            folders,
            AlbumFragmentAction(owner, 11),
            ViewerObserver(owner, 3),
        ).show()
    }
}
