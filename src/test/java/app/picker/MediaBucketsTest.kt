/*
 * Runs MediaPickerBucketFragment over a fake gallery served by GalleryProvider. It checks that
 * media are grouped into one bucket per folder, that only the requested media type is kept, that
 * buckets are sorted by name ignoring case, and that a tapped bucket passes its items to the grid,
 * newest first. The screen is opened through openBuckets with a MediaPickerArguments whose second
 * value picks photos (0) or videos (1) and whose third value shows the select-more action. Each
 * test resets the picker settings and grants READ_MEDIA_IMAGES before the gallery is built.
 */
package app.picker

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import master.app.photo.vault.R
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaBucketsTest {

    @Before
    fun setUp() {
        resetPickerSettings()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES)
    }

    private fun bucketsOf(screen: MediaPickerBucketFragment): List<List<LocalMediaData>> {
        // Each key of bucketKeys, in its order, is mapped to that bucket's item list.
        val adapter = screen.adapterLazy.value as BucketAdapter
        @Suppress("UNCHECKED_CAST")
        return adapter.bucketKeys.map { adapter.buckets[it] as List<LocalMediaData> }
    }

    @Test
    fun photoBucketsListByNameWithCoverAndCountAndATapOpensTheAlbum() {
        // For photos, Movies holds no photo and is left out, and clip.mp4 is not counted, so
        // Camera shows 2 and the list has 2 cards.
        gallery("Screenshots" to listOf("s1.png"), "Camera" to listOf("c1.png", "c2.png", "clip.mp4"), "Movies" to listOf("m.mp4"))
        val (activity, nav) = openBuckets(MediaPickerArguments("folder-1", 0, false, false), Fragment::class.java)
        val screen = activity.shown<MediaPickerBucketFragment>()
        val list = screen.binding.recyclerView as RecyclerView
        // The buckets load asynchronously, so the cards are read only once the adapter holds both.
        waitFor { list.adapter!!.itemCount == 2 }
        list.laidOut()
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Camera", "Screenshots"), cards.map { it.findViewById<TextView>(R.id.name)!!.text.toString() })
        assertEquals(listOf("2", "1"), cards.map { it.findViewById<TextView>(R.id.tv_count)!!.text.toString() })

        // Camera is the first card, so the tap opens its album with the folder id passed on as
        // photoId.
        cards[0].performClick()
        assertEquals(R.id.mediaPickerFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("folder-1", args.getString("photoId"))
        // Newest first: the cover is the album's newest photo.
        assertEquals(listOf("c2.png", "c1.png"), args.pickedItems().map { it.name })
    }

    @Test
    fun bucketsGroupTheChosenMediaTypeAndSortByNameWhateverTheCase() {
        // The album bucket holds only a PNG and drops out of the video list, leaving three
        // buckets. Sorting ignores case, so "beach" comes before "Camera", though a plain string
        // order would put it last.
        gallery("beach" to listOf("b.png", "b.mp4"), "Camera" to listOf("c.mp4", "c2.mp4"), "Zoo" to listOf("z.mp4"), "album" to listOf("a.png"))
        val (activity, _) = openBuckets(MediaPickerArguments("videos", 1, false, false), Fragment::class.java)
        val screen = activity.shown<MediaPickerBucketFragment>()
        waitFor { bucketsOf(screen).size == 3 }
        val buckets = bucketsOf(screen)
        assertEquals(listOf("beach", "Camera", "Zoo"), buckets.map { it[0].bucketName })
        // Within a bucket the newer file comes first: c2.mp4 was written a minute after c.mp4.
        assertEquals(listOf(listOf("b.mp4"), listOf("c2.mp4", "c.mp4"), listOf("z.mp4")), buckets.map { b -> b.map { it.name } })
        assertTrue(buckets.flatten().all { it.isVideo && it.mimeType == "video/mp4" })
        // The third argument is false here, so the select-more action stays hidden.
        assertFalse((screen.binding.toolbar as Toolbar).menu.findItem(R.id.action_select_more).isVisible)
    }

    @Test
    fun selectMoreAsksAgainForPartialAccessAndShowsWhatIsVisibleThen() {
        // The gallery's return value is not needed; root is the directory that gallery writes its
        // files into.
        val root = gallery("Camera" to listOf("c1.png")).let { File(RuntimeEnvironment.getApplication().cacheDir, "gallery") }
        val (activity, _) = openBuckets(MediaPickerArguments("folder-1", 0, true, false), Fragment::class.java)
        val screen = activity.shown<MediaPickerBucketFragment>()
        waitFor { bucketsOf(screen).size == 1 }
        val toolbar = screen.binding.toolbar as Toolbar
        assertTrue(toolbar.menu.findItem(R.id.action_select_more).isVisible)

        // This folder appears on disk only after the first load, so a second bucket can come only
        // from the reload that follows the permission answer.
        File(root, "Screenshots").mkdirs()
        File(root, "Camera/c1.png").copyTo(File(root, "Screenshots/s1.png"))
        toolbar.menu.performIdentifierAction(R.id.action_select_more, 0)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED), request.requestedPermissions.toList())
        // Full image access is denied and only user-selected access is granted; the screen then
        // reloads and shows both Camera and Screenshots.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED))
        waitFor { bucketsOf(screen).size == 2 }
    }
}
