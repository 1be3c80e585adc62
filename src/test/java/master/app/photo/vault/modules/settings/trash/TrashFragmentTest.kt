/*
 * Checks the trash screen against a real media database and real files. trashed inserts a photo
 * row, writes its file and thumbnail, then marks the row recycled; openTrash hosts a fresh
 * TrashFragment, and settle waits for its coroutines before the list is read. Restoring moves
 * selected items into their folder, or into a new Photos folder when the original folder is gone,
 * while emptying removes the files and marks the rows removed for good. tearDown closes the
 * database after each test.
 */
package master.app.photo.vault.modules.settings.trash

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.db.task.DatabaseProvider
import app.db.task.Folder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vault.screen.VaultSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrashFragmentTest {

    private lateinit var fragment: TrashFragment
    private val dao get() = DatabaseProvider.mediaDao()

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    /** A photo in [folder] with its files, moved to the trash as the album does it (marked deleted). */
    private fun trashed(id: String, folder: String = "f1", trash: Boolean = true) = runBlocking {
        val media = Media(id, "$id.jpg", folder, 4, "photo", 1, 0, "md5", null, null, "Camera", 1f, 0, "image/jpeg", 0, 2, false)
        // The row supplies localPath and thumbnailPath, so the files are written wherever the
        // Media points.
        File(media.localPath!!).writeText("file $id")
        File(media.thumbnailPath!!).writeText("thumb $id")
        dao.insert(media)
        // Only recycled rows count as trash; trash = false leaves a live photo, which the listing
        // must skip.
        if (trash) dao.update(media.apply { deletedStatus = Media.DELETE_STATUS_RECYCLE })
        media
    }

    /** Runs the main looper until the screen's coroutines (list load, button jobs) are done, then the frame that lays the list out. */
    private fun settle() {
        val end = System.currentTimeMillis() + 10_000
        // The scope's Job has one child per running coroutine, and none left means the list load
        // and button work have ended; the 10 s deadline turns a hung coroutine into a failure.
        while (fragment.lifecycleScope.coroutineContext[Job]!!.children.any()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            // The real sleep gives background threads time to post results, and idle runs what
            // they posted.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A further 50 ms of clock lets the RecyclerView lay out its items, which
        // findViewHolderForAdapterPosition needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun openTrash(): List<String> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        fragment = TrashFragment()
        controller.setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        settle()
        return listed()
    }

    private fun listed() = fragment.trashAdapter.items.map { it.mediaId }

    private fun click(button: View) {
        button.performClick()
        settle()
        // A hidden progress bar confirms that the button's work finished, not merely started.
        assertEquals(View.GONE, fragment.binding!!.progressBar.visibility)
    }

    @Test
    fun listsTrashedMediaWhoseThumbnailExists() {
        trashed("a"); trashed("b"); trashed("live", trash = false)
        // noThumb is trashed but its thumbnail is removed, so it must be left out, as is the live
        // photo; a and b remain in insertion order.
        File(trashed("noThumb").thumbnailPath!!).delete()

        assertEquals(listOf("a", "b"), openTrash())
        // The empty-all button shows while nothing is selected.
        assertEquals(View.VISIBLE, fragment.binding!!.imageSecond.visibility)
        assertEquals("Trash", fragment.requireView().findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun restoresSelectedIntoALiveFolderOrANewPhotosFolder() = runBlocking {
        DatabaseProvider.folderDao().insert(Folder("f1", "Trips", "photo"))
        trashed("a"); trashed("b", folder = "gone"); trashed("c")
        openTrash()
        // Positions 0 and 1 hold the first two trashed items; clicking them selects both, which
        // hides the empty-all button.
        for (position in 0..1) fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals(View.GONE, fragment.binding!!.imageSecond.visibility)

        click(fragment.binding!!.imageThird)

        assertEquals(listOf("c"), listed())
        assertEquals(View.VISIBLE, fragment.binding!!.imageSecond.visibility)
        // Excluding f1 and the default_ folders leaves only the folder made for b, whose folder
        // "gone" does not exist.
        val photos = DatabaseProvider.folderDao().getActiveFolders().single { it.folderId != "f1" && !it.folderId.startsWith("default_") }
        assertEquals("Photos", photos.name)
        // Restored copies are new live rows, keyed here by folder: a goes into f1 and b into
        // Photos, with file contents carried over, while both originals become REMOVED.
        val copies = dao.getAll().filter { it.deletedStatus == 0 }.associateBy { it.folderId }
        assertEquals(setOf("f1", photos.folderId), copies.keys)
        assertEquals("file a", File(copies["f1"]!!.localPath!!).readText())
        assertEquals("thumb b", File(copies[photos.folderId]!!.thumbnailPath!!).readText())
        assertEquals(2, dao.getAll().count { it.deletedStatus == Media.DELETE_STATUS_REMOVED })
    }

    @Test
    fun anItemWhoseFileIsGoneStaysInTheTrashWhileTheOthersAreRestored() = runBlocking {
        DatabaseProvider.folderDao().insert(Folder("f1", "Trips", "photo"))
        // The file of a is deleted before opening, so restoring a has nothing to copy.
        File(trashed("a").localPath!!).delete()
        trashed("b")
        openTrash()
        for (position in 0..1) fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        click(fragment.binding!!.imageThird)

        // a stays listed and still recycled, while b is restored with its file.
        assertEquals(listOf("a"), listed())
        assertEquals(listOf("a"), dao.getDeletedMedia().map { it.mediaId })
        assertEquals("file b", File(dao.getAll().single { it.deletedStatus == 0 }.localPath!!).readText())
    }

    @Test
    fun restoreWithNothingSelectedChangesNothing() = runBlocking {
        // A missing folder would force a Photos folder, but with nothing selected none is made,
        // leaving only the two default folders.
        trashed("a", folder = "gone")
        openTrash()

        click(fragment.binding!!.imageThird)

        assertEquals(listOf("a"), listed())
        assertEquals(listOf("a"), dao.getDeletedMedia().map { it.mediaId })
        assertEquals(listOf("default_photo_folder", "default_video_folder"), DatabaseProvider.folderDao().getActiveFolders().map { it.folderId })
    }

    @Test
    fun emptyAllDeletesTheFilesAndRowsForGood() = runBlocking {
        val media = listOf(trashed("a"), trashed("b"))
        openTrash()

        click(fragment.binding!!.imageSecond)

        assertEquals(emptyList<String>(), listed())
        assertEquals(emptyList<Media>(), dao.getDeletedMedia())
        // The rows stay in the table with status 2 instead of being deleted, while both files of
        // each item are gone.
        assertEquals(listOf(2, 2), dao.getAll().map { it.deletedStatus })
        media.forEach { assertFalse(File(it.localPath!!).exists() || File(it.thumbnailPath!!).exists()) }
    }
}
