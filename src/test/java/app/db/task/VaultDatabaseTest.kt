/*
 * Checks the vault database reached through DatabaseProvider under Robolectric: folders and media
 * are written, updated and soft-deleted, then read back after the provider is closed, so the reads
 * come from a reopened database. The media query test and the folder cover test use the media
 * helper to vary only the deleted, download, upload and dirty fields. The last test round-trips
 * Media and Order through one Parcel. Each test needs VaultSettings.appContext set before the
 * first database access, and closes the provider afterwards so that the next test reopens it.
 */
package app.db.task

import android.app.Application
import android.os.Parcel
import master.app.photo.vault.database.Media
import master.app.photo.vault.database.Order
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vault.screen.VaultSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultDatabaseTest {

    /**
     * Every field but the id, the folder and the four status fields is fixed, and the file name
     * and checksum follow the id, so "m1" gives "m1.jpg" and "md5-m1". Download defaults to 2,
     * which getActiveMedia does not count as active.
     */
    private fun media(id: String, folder: String, deleted: Int = 0, download: Int = 2, upload: Int = 0, dirty: Boolean = false) =
        Media(id, "$id.jpg", folder, 10, "photo", 1, deleted, "md5-$id", null, null, "Camera", 1.5f, 0, "image/jpeg", upload, download, dirty)

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    @Test
    fun foldersAndMediaAreStoredUpdatedAndSoftDeletedAcrossARestart() = runBlocking {
        val folder = Folder("f1", "Trips", "photo")
        // This test uses several forms of DatabaseProvider accessor; the reads after each close
        // find every write, whichever form made it.
        DatabaseProvider.INSTANCE.getFolderDao().insertFolders(arrayOf(folder))
        val kept = media("m1", "f1")
        val trashed = media("m2", "f1")
        DatabaseProvider.mediaDao().insertMedia(kept)
        DatabaseProvider.mediaDao().insert(trashed)
        folder.folderName = "Holidays"
        DatabaseProvider.INSTANCE.getFolderDao().updateFolders(arrayOf(folder))
        kept.mediaName = "renamed.jpg"
        DatabaseProvider.instance.mediaAdManager().saveMedia(kept)
        trashed.deletedStatus = Media.DELETE_STATUS_RECYCLE
        DatabaseProvider.mediaDao().update(trashed)

        // Closing here makes the reads below open the database again, so they see only what was
        // stored.
        DatabaseProvider.close()

        val read = DatabaseProvider.instance.folderDao().findCoverWithMedia("f1")!!
        assertEquals("Holidays", read.folder.name)
        // The recycled m2 is still listed with the folder, in insertion order, while activeMedia
        // leaves it out.
        assertEquals(listOf("m1", "m2"), read.mediaListDelegate.map { (it as Media).mediaId })
        assertEquals(listOf(kept), read.activeMedia)
        assertEquals("renamed.jpg", (read.coverMedia as Media).mediaName)
        assertEquals(listOf("m2"), DatabaseProvider.instance.mediaDao().getDeletedMedia().map { it.mediaId })

        read.folder.deleted = true
        DatabaseProvider.database.folderDao().updateAll(read.folder)
        DatabaseProvider.close()
        // With f1 marked deleted, only the two default folders remain active, though this test
        // never inserted them; getAllFolders still returns f1 with its flag set.
        assertEquals(listOf("default_photo_folder", "default_video_folder"), DatabaseProvider.folderDao().getActiveFolders().map { it.folderId })
        assertTrue(DatabaseProvider.folderDao.getAllFolders().single { it.folderId == "f1" }.deleted)
    }

    @Test
    fun mediaQueriesFilterByDeletedDownloadAndDirtyState() = runBlocking {
        // Of the four rows only "active" has both deleted 0 and download 0. "downloaded" keeps the
        // default download 2, so countNonDeletedMedia counts it while getActiveMedia skips it.
        // getDeletedMedia returns the recycled row but not the removed one, and
        // getDirtyUploadedMedia picks both rows with upload 1 and dirty set, whatever their
        // deleted state.
        val dao = DatabaseProvider.mediaDao()
        dao.insertMedia(media("active", "f", download = 0))
        dao.insertMedia(media("downloaded", "f", upload = 1, dirty = true))
        dao.insertMedia(media("trash", "f", deleted = Media.DELETE_STATUS_RECYCLE, download = 0))
        dao.insertMedia(media("removed", "f", deleted = Media.DELETE_STATUS_REMOVED, upload = 1, dirty = true))

        assertEquals(4, dao.getAll().size)
        assertEquals(2, dao.countNonDeletedMedia())
        assertEquals(listOf("active"), dao.getActiveMedia().map { it.mediaId })
        assertEquals(listOf("trash"), dao.getDeletedMedia().map { it.mediaId })
        assertEquals(listOf("downloaded", "removed"), dao.getDirtyUploadedMedia().map { it.mediaId })
    }

    @Test
    fun ordersAreInsertedAndUpdatedByPurchaseToken() = runBlocking {
        val order = Order("token", null, "vip_month", "subs", 5L, false, false, false)
        DatabaseProvider.getOrderDao().insertOrder(order)
        order.isAcknowledged = true
        // The update after the acknowledged flag changes leaves one row, not two, and that row
        // equals the changed object.
        DatabaseProvider.getOrderDao().updateOrder(order)
        assertEquals(listOf(order), DatabaseProvider.getOrderDao().getAllOrders())
    }

    @Test
    fun folderCoverIsTheFirstLastOrChosenActiveMediaAndNoneWhenEmpty() {
        // "trashed" has deleted 1, so the active items in order are a, b, c.
        val list = arrayListOf(media("a", "f"), media("trashed", "f", deleted = 1), media("b", "f"), media("c", "f"))
        // The fourth constructor argument is the chosen media id and the fifth the cover type:
        // type 0 takes the first active item, type 1 the last, and type 2 the chosen one, giving
        // "c" when the chosen one is deleted.
        fun cover(type: Int, chosen: String?) =
            FolderWithMedia(Folder("f", "F", 0, chosen, type, "photo", 0, false), list).coverMedia?.mediaId
        assertEquals("a", cover(0, null))
        assertEquals("c", cover(1, null))
        assertEquals("b", cover(2, "b"))
        assertEquals("c", cover(2, "trashed"))
        // With no media, every cover type yields null, even one that names an id.
        list.clear()
        assertEquals(null, cover(0, null))
        assertEquals(null, cover(2, "b"))
    }

    @Test
    fun entitiesTravelThroughAParcelUnchanged() {
        val parcel = Parcel.obtain()
        // remoteURL is set so that a non-null value of that field crosses the parcel too.
        val media = media("m", "f", deleted = 1, dirty = true).also { it.remoteURL = "r" }
        val order = Order("t", "o", "sku", "inapp", 9L, true, false, true)
        media.writeToParcel(parcel, 0)
        order.writeToParcel(parcel, 0)
        // Both objects were written into the same parcel one after the other, so after rewinding
        // they must be read back in the same order; Media is compared by its string form, Order by
        // equality.
        parcel.setDataPosition(0)
        assertEquals(media.toString(), Media.CREATOR.createFromParcel(parcel).toString())
        assertEquals(order, Order.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
