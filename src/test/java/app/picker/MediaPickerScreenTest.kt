/*
 * Walks the whole picking flow under Robolectric: the bucket list, a tap into the album grid,
 * selection, confirm, the import into folder-1, and the dialog that offers to delete the
 * originals. Every test opens its album through openAlbum first, because openAlbum stores the host
 * activity in the field that the other helpers read. setUp grants image and video access and
 * builds a gallery of three Camera photos and two Movies videos. Results are checked both in the
 * media table and in the gallery directory on disk, and the provider is closed after each test.
 */
package app.picker

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.db.task.DatabaseProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
import master.app.photo.vault.modules.media.picker.MediaPickerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import start.GalleryProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaPickerScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var gallery: GalleryProvider
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        resetPickerSettings()
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        gallery = gallery("Camera" to listOf("p1.png", "p2.png", "p3.png"), "Movies" to listOf("v1.mp4", "v2.mp4"))
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    private fun rows() = runBlocking { DatabaseProvider.mediaDao().getAll() }

    /** The album's grid, opened from the bucket list of the given type (0 photos, 1 videos). */
    private fun openAlbum(type: Int): MediaPickerFragment {
        // The real MediaPickerFragment is the grid destination here, so tapping a bucket opens the
        // actual album screen.
        val (host, _) = openBuckets(MediaPickerArguments("folder-1", type, false, false), MediaPickerFragment::class.java)
        activity = host
        val buckets = activity.shown<MediaPickerBucketFragment>()
        val list = (buckets.binding.recyclerView as RecyclerView)
        // Each media type has exactly one bucket in this gallery, Camera for photos and Movies for
        // videos, so the single card is the album to open.
        waitFor { list.adapter!!.itemCount == 1 }
        list.laidOut().getChildAt(0).performClick()
        waitFor { activity.shown<androidx.fragment.app.Fragment>() is MediaPickerFragment }
        return activity.shown()
    }

    /**
     * Lays the grid out again on every call, so that its children exist whenever a tap or a read
     * needs them.
     */
    private fun MediaPickerFragment.grid() = (binding!!.recyclerView).laidOut()
    /**
     * Positions are tapped in the order given, so repeating a position toggles it off again.
     */
    private fun MediaPickerFragment.tap(vararg positions: Int) = positions.forEach { grid().getChildAt(it).performClick() }
    private fun MediaPickerFragment.confirm() = binding!!.confirmBtn.performClick()

    /** The import runs, then the offer to delete the originals shows. */
    private fun importAndOffer(): AlertDialog {
        // Only the offer matches: the latest dialog must be a showing AlertDialog whose positive
        // button reads the confirm_delete text.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE).text == app.getString(R.string.confirm_delete) } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Done once neither picker screen is shown, meaning the flow has popped back to the tab's
     * placeholder.
     */
    private fun backOnTheTab() = waitFor { activity.shown<androidx.fragment.app.Fragment>() !is MediaPickerFragment && activity.shown<androidx.fragment.app.Fragment>() !is MediaPickerBucketFragment }

    @Test
    fun pickedPhotosGoIntoTheFolderAndTheOriginalsAreDeletedOnRequest() {
        val picker = openAlbum(0)
        picker.tap(0, 2)
        assertEquals("2 selected", picker.binding!!.countText.text.toString())
        picker.confirm()

        // Deleting goes through a system confirmation here: the gallery records the two pending
        // deletes and the activity has launched an intent sender for them.
        importAndOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { gallery.pendingDeletes.isNotEmpty() }
        val request = shadowOf(activity).lastIntentSenderRequest
        assertEquals(2, gallery.pendingDeletes.size)
        // The fake gallery applies the deletes only once they are approved; the result is then
        // handed, by its request code, to the request the app registered.
        gallery.approveDeletes()
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        backOnTheTab()

        val imported = rows().sortedBy { it.mediaName }
        // Newest first in the grid: positions 0 and 2 are p3 and p1.
        assertEquals(listOf("p1.png", "p3.png"), imported.map { it.mediaName })
        assertTrue(imported.all { it.folderId == "folder-1" && it.mediaCategory == "photo" && it.bucketName == "Camera" })
        val camera = File(app.cacheDir, "gallery/Camera")
        // Only the unpicked p2 is left on disk.
        assertEquals(listOf("p2.png"), camera.list()!!.toList())
    }

    @Test
    fun pickedVideosGoIntoTheFolderAndTheOriginalsCanBeKept() {
        val picker = openAlbum(1)
        picker.tap(0, 1)
        picker.confirm()
        // The negative button keeps the originals: both videos are imported and both files stay in
        // Movies.
        importAndOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        backOnTheTab()

        assertEquals(listOf("v1.mp4", "v2.mp4"), rows().map { it.mediaName!! }.sorted())
        assertTrue(rows().all { it.mediaCategory == "video" && it.folderId == "folder-1" })
        assertEquals(listOf("v1.mp4", "v2.mp4"), File(app.cacheDir, "gallery/Movies").list()!!.sorted())
    }

    @Test
    fun confirmWithNothingSelectedDoesNothing() {
        val picker = openAlbum(0)
        picker.confirm()
        waitFor { true }
        // With no selection there is no import and no offer: no dialog at all, no rows, and the
        // grid stays shown.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(rows().isEmpty())
        assertTrue(activity.shown<androidx.fragment.app.Fragment>() is MediaPickerFragment)
    }

    @Test
    fun selectionTogglesWithItsCountAndBelowApi30TheResolverDeletesTheOriginals() {
        val picker = openAlbum(0)
        val count = picker.binding!!.countText as TextView
        // The count is hidden until something is selected.
        assertEquals(View.INVISIBLE, count.visibility)
        // Position 1 is toggled on and off again, leaving only position 2 selected.
        picker.tap(1, 2, 1)
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("1 selected", count.text.toString())
        assertTrue(picker.binding!!.confirmBtn.isEnabled)
        // Clearing the last selection hides the count and disables confirm again.
        picker.tap(2)
        assertEquals(View.INVISIBLE, count.visibility)
        assertFalse(picker.binding!!.confirmBtn.isEnabled)

        // Position 0 is the newest photo, p3.
        picker.tap(0)
        picker.confirm()
        val offer = importAndOffer()
        // Write access is granted and SDK_INT is lowered to 29, so the delete takes the older
        // branch, in which the ContentResolver removes the originals with no system confirmation.
        // The old value is restored in finally, since the static field would otherwise stay
        // changed for later tests in this process.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            backOnTheTab()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf("p3.png"), rows().map { it.mediaName })
        // p3 is gone from disk while p1 and p2 stay.
        assertEquals(listOf("p1.png", "p2.png"), File(app.cacheDir, "gallery/Camera").list()!!.sorted())
        // The navigation arguments compare their items by content.
        val items = arrayOf(LocalMediaData(1, "a", "b", 0, 0, 0, false, "image/png", null))
        assertEquals(MediaPickerFragmentArgs(items, "f"), MediaPickerFragmentArgs(items.copyOf(), "f"))
    }
}
