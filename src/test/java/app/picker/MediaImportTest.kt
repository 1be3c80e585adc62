/*
 * Checks the two ways media enter a vault folder: FolderPhotoImportTask takes one camera photo
 * shared through the FileProvider and closes a progress dialog when done, and PhotoImporter
 * imports a list of content URIs and returns how many it imported. Both are verified by reading
 * every row back through mediaDao, and the provider is closed after each test. Native graphics
 * mode is needed so that the JPEG and PNG files hold real encoded pixels.
 */
package app.picker

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.db.task.DatabaseProvider
import app.dialog.VaultProgressAlertDialogFragment
import app.vault.support.VaultUtils
import importer.FolderPhotoImportTask
import importer.PhotoImporter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaImportTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetPickerSettings()

    @After
    fun tearDown() = DatabaseProvider.close()

    private fun rows() = runBlocking { DatabaseProvider.mediaDao().getAll() }

    @Test
    fun cameraPhotoIsImportedIntoTheFolder() {
        // As the tabs take it: a JPEG in the external cache's camera folder, shared through the FileProvider.
        val shot = File(File(app.externalCacheDir, "camera").apply { mkdirs() }, VaultUtils.createJpegFileName())
        // A real 40 by 30 JPEG, so the import has image data to copy.
        shot.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The authority is the package name plus ".fileprovider"; the resulting content URI is
        // what the task reads from.
        val uri = FileProvider.getUriForFile(app, app.packageName + ".fileprovider", shot)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VaultProgressAlertDialogFragment()
        dialog.show(activity.supportFragmentManager, "VaultProgressAlertDialogFragment")
        // The dialog must be showing before the task starts, since the task's end is detected by
        // the dialog leaving the fragment manager.
        waitFor { dialog.dialog?.isShowing == true }

        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(block = FolderPhotoImportTask(uri, "folder-7", dialog, null) as suspend CoroutineScope.() -> Unit)
        waitFor { !dialog.isAdded }

        val row = rows().single()
        // The row keeps the file's own name and gets the bucket name "Camera", though the photo
        // came from the cache directory.
        assertEquals(listOf(shot.name, "folder-7", "photo", "Camera", "image/jpeg"), listOf(row.mediaName, row.folderId, row.mediaCategory, row.bucketName, row.mimeType))
        assertTrue(File(row.localPath!!).length() > 0)
    }

    @Test
    fun itemsGivenByUriKeepTheirTypeAndGoUnderTheBucketNameIntoTheFolder() {
        gallery("Camera" to listOf("a.png", "b.mp4"))
        val photo = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        val video = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2")
        // Id 9 matches nothing in the gallery, so import returns 2 for three URIs and writes no
        // row for it.
        val missing = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "9")

        assertEquals(2, runBlocking { PhotoImporter(listOf(photo, video, missing), "Pictures", "folder-2").import() })

        val imported = rows().sortedBy { it.mediaName }
        assertEquals(listOf("a.png", "b.mp4"), imported.map { it.mediaName })
        assertEquals(listOf("photo", "video"), imported.map { it.mediaCategory })
        assertEquals(listOf("image/png", "video/mp4"), imported.map { it.mimeType })
        // The bucket name is the one passed to PhotoImporter, not the source folder "Camera", and
        // each item gets a thumbnail file.
        assertTrue(imported.all { it.folderId == "folder-2" && it.bucketName == "Pictures" && File(it.thumbnailPath!!).exists() })
    }
}
