/*
 * Tests how VaultUtils stores picked gallery media in the vault and how stored files come back
 * out. A picked photo or video is saved with savePhotoToVault or saveVideoToVault. The test then
 * checks the single media row, the encoded original with its md5 and size, and the thumbnail.
 * Decoding with desCrypt mode 2 must return the original bytes, and MediaShareFileLambda must
 * produce a plain copy. moveFile is tested on its own, and the database is closed after each test
 * so the next one starts with an empty table.
 */
package app.vault.support

import android.app.Application
import android.content.ContentUris
import album.MediaShareFileLambda
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import app.db.task.DatabaseProvider
import app.picker.gallery
import com.google.gson.internal.sql.desCrypt
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.modules.media.picker.LocalMediaData
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import vault.screen.VaultSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VaultFilesTest {

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    @Test
    fun savedPhotoBecomesEncodedFileThumbnailAndRowAndReadsBackAsTheOriginal() = runBlocking {
        // A 40 x 20 PNG, whose 2:1 shape is where the stored ratio of 2.0 is expected to come
        // from.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Id 7 in the external images table; the picked media below carries the same id, so the
        // save reads these PNG bytes through the content resolver.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        val picked = LocalMediaData(7, "red.png", "Camera", 40, 20, 0, false, "image/png")

        // Returns true on success; the row and files the save wrote are checked below.
        assertTrue(VaultUtils.savePhotoToVault(picked, "folder"))

        // single() also proves that exactly one row was written.
        val row = DatabaseProvider.mediaDao().getAll().single()
        assertEquals(listOf("red.png", "folder", "photo", "Camera"), listOf(row.mediaName, row.folderId, row.mediaCategory, row.bucketName))
        assertEquals(2.0f, row.ratio)
        val stored = File(row.localPath!!)
        assertEquals(VaultUtils.getPhotoFile(row.mediaId), stored)
        // The stored file differs from the PNG because it is kept encoded; decoding it below
        // restores the PNG exactly.
        assertFalse(stored.readBytes().contentEquals(png))
        // The md5 and size describe the encoded file on disk, not the PNG.
        assertEquals(FileDigests.md5(stored), row.md5)
        assertEquals(stored.length(), row.mediaSize)
        assertTrue(File(row.thumbnailPath!!).length() > 0)
        val decoded = ByteArrayOutputStream().also { desCrypt(2, stored.inputStream(), it) }.toByteArray()
        assertArrayEquals(png, decoded)
        val thumbnail = ByteArrayOutputStream().also { desCrypt(2, File(row.thumbnailPath!!).inputStream(), it) }.toByteArray()
        assertNotNull(BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.size))
        // A shared photo is a plain copy in the share folder.
        val shared = MediaShareFileLambda(row, null).invokeSuspend(Unit) as File
        // invokeSuspend is called directly with Unit, outside a coroutine, so the share step runs
        // to its end here and returns the copied file.
        assertEquals(listOf("share", "red.png"), listOf(shared.parentFile!!.name, shared.name))
        assertArrayEquals(png, shared.readBytes())
    }

    @Test
    fun savedVideoBecomesEncodedFileThumbnailAndRowAndReadsBackAsTheOriginal() = runBlocking {
        // The clip is read back from cacheDir/gallery/Movies/clip.mp4 so that what the vault
        // stores can be compared with it.
        gallery("Movies" to listOf("clip.mp4"))
        val original = File(RuntimeEnvironment.getApplication().cacheDir, "gallery/Movies/clip.mp4").readBytes()
        // Width and height are 0 in the picked data, so the ratio must come from the video itself,
        // while 5000 is stored as the duration.
        val picked = LocalMediaData(1, "clip.mp4", "Movies", 0, 0, 5000, true, "video/mp4")

        assertTrue(VaultUtils.saveVideoToVault(picked, "folder"))

        val row = DatabaseProvider.mediaDao().getAll().single()
        assertEquals(listOf("clip.mp4", "folder", "video", "Movies", "video/mp4"), listOf(row.mediaName, row.folderId, row.mediaCategory, row.bucketName, row.mimeType))
        assertEquals(5000L, row.duration)
        // The ratio is the frame's: the gallery's frames are 64 x 36.
        assertEquals(64f / 36f, row.ratio)
        val stored = File(row.localPath!!)
        assertEquals(VaultUtils.getVideoFile(row.mediaId), stored)
        assertFalse(stored.readBytes().contentEquals(original))
        assertEquals(FileDigests.md5(stored), row.md5)
        val thumbnail = ByteArrayOutputStream().also { desCrypt(2, File(row.thumbnailPath!!).inputStream(), it) }.toByteArray()
        // The thumbnail keeps the frame's width of 64.
        assertEquals(64, BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.size).width)
        val shared = MediaShareFileLambda(row, null).invokeSuspend(Unit) as File
        assertArrayEquals(original, shared.readBytes())
    }

    @Test
    fun movedFileLeavesItsOldPlace() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val source = File(dir, "a").apply { writeText("vault") }
        val target = File(dir, "b")
        VaultUtils.moveFile(source, target)
        assertFalse(source.exists())
        assertEquals("vault", target.readText())
        // Moving a file that no longer exists creates nothing at the target, and the call does not
        // throw.
        VaultUtils.moveFile(source, File(dir, "c"))
        assertFalse(File(dir, "c").exists())
    }
}
