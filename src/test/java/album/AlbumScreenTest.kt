/*
 * Drives the album screen through a real navigation host inside a bare activity. Each test stores
 * folders and encrypted images, opens one album, then acts through clicks, long presses, drags,
 * touches and back presses, and checks views, database rows, dialogs, toasts and started intents.
 * A fragment factory keeps only the two album screens real, WorkManager is set up so enqueued work
 * never runs, and idle and waitFor advance the main looper while giving background threads real
 * time to post their results. The database is closed after each test.
 */
package album

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import app.db.task.DatabaseProvider
import app.db.task.Folder
import app.vault.support.VaultUtils
import com.google.gson.internal.sql.desCrypt
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vault.screen.VaultSettings

/** The album screen as the vault's folder tabs open it, hosted in a navigation graph of its tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumScreenTest {
    /**
     * All three are set by open and read by the helpers below, so every test must call open before
     * touching binding, cell, nav or activity, or lateinit access throws.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var nav: NavController
    private lateinit var album: ViewableMediaAlbumBaseFragment

    @Before
    fun setUp() {
        // Pointed at the test application before any screen or setting is used.
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        // The sync a change asks for is enqueued only; its worker never runs here.
        start.Device.forgetWorkManager()
        // The FileProvider keeps its roots (an earlier test's cache folder) in a static.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // A lambda that ignores its Runnable serves as the work executor, while WorkManager's own
        // tasks run on a real single thread so enqueue calls still complete.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor { }.setTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).build())
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    /**
     * Builds an 8 by 6 red PNG, passes it through desCrypt with mode 1 into both the photo file
     * and the thumbnail file for id, and returns the matching row; the row's size is the PNG's
     * length, not the stored file's.
     */
    private fun photo(id: String, folder: String, category: String = "photo", download: Int = 2): Media {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, png)
        for (file in listOf(VaultUtils.getPhotoFile(id)!!, VaultUtils.getThumbnailFile(id)!!)) {
            desCrypt(1, ByteArrayInputStream(png.toByteArray()), FileOutputStream(file))
        }
        return Media(id, "$id.png", folder, png.size().toLong(), category, id.hashCode().toLong(), 0, "md5", null, null, null,
            4f / 3, 61_000, "image/png", 0, download, false)
    }

    /**
     * Inserts inside runBlocking, so the folder and all its rows exist before the screen opens and
     * queries them.
     */
    private fun folder(id: String, name: String, category: String, vararg media: Media) = runBlocking {
        DatabaseProvider.folderDao().insert(Folder(id, name, category))
        media.forEach { DatabaseProvider.mediaDao().insert(it) }
    }

    /**
     * Each of 40 rounds moves the main looper's clock by ms and then sleeps 5 ms of real time, so
     * work finished on other threads can post back; the default 50 ms gives 2 s of looper time and
     * at least 200 ms of real time.
     */
    private fun idle(ms: Long = 50) {
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            Thread.sleep(5)
        }
    }

    /** Opens the album of folderId from its tab's folder list (the other screens of the tab are blank). */
    private fun open(folderId: String, name: String, category: String): ViewableMediaAlbumBaseFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        // Any class name ending in neither album name becomes a bare Fragment, so tests can assert
        // destinations such as the folder settings or the main menu without building those
        // screens.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith("ViewablePhotoAlbumFragment") || className.endsWith("VideoListFragment")) {
                    super.instantiate(classLoader, className)
                } else {
                    Fragment()
                }
        }
        // setup drives the activity to resumed, so its content view exists for the host's
        // synchronous commit below.
        controller.setup()
        val host = NavHostFragment()
        // Making the host the primary navigation fragment routes back presses to its
        // NavController, which the back test depends on.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        val photos = category == "photo"
        // A photo category uses the photo tab's graph; any other category uses the video tab's.
        nav.setGraph(if (photos) R.transition.nav_photo else R.transition.nav_video)
        val args = Bundle()
        args.putParcelable("data", ViewableMediaAlbumArguments(folderId, category, name))
        // The album reads its folder id, category and name from the parcelable under the key data.
        nav.navigate(if (photos) R.id.action_mediaFragment_to_viewablePhotoAlbumFragment else R.id.action_videoFragment_to_videoListFragment, args)
        idle()
        // The navigator makes the current destination the primary fragment of the host's child
        // manager, which is how the album instance is found.
        album = host.childFragmentManager.primaryNavigationFragment as ViewableMediaAlbumBaseFragment
        // Waits until the grid has loaded and bound its first cell; an album opened on an empty
        // folder would fail here.
        waitFor("the folder's media are shown") { binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return album
    }

    /**
     * !! throws if the album's binding is null, so this is only usable while the album's view
     * exists.
     */
    private val binding get() = album.binding!!

    /**
     * Only holders that are currently laid out are found; a position off screen or past the end
     * makes the !! throw.
     */
    private fun cell(position: Int): View = binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theGridShowsTheFolderWithItsCountTitleAndDecodedThumbnails() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"), photo("p3", "f1"))
        // A second folder with its own photo checks that the grid shows only f1's three items, not
        // all four.
        folder("f2", "Other", "photo", photo("p4", "f2"))
        open("f1", "Trips", "photo")

        assertEquals(3, binding.recyclerView.adapter!!.itemCount)
        assertEquals("Trips", binding.collapsingToolbar.title)
        assertEquals("3 photos", binding.titleView.text.toString())
        val thumbnail = cell(0).findViewById<android.widget.ImageView>(R.id.image)!!
        // Thumbnails decode off the main thread, so the drawable is polled for up to 50 rounds of
        // idle(20).
        for (i in 0 until 50) {
            if (thumbnail.drawable != null) break
            idle(20)
        }
        assertNotNull(thumbnail.drawable)
        assertEquals(View.VISIBLE, binding.fab.visibility)
        // The toolbar's menu opens the folder's settings.
        assertTrue(binding.toolbar.menu.performIdentifierAction(R.id.action_folder_setting, 0))
        idle()
        assertEquals(R.id.folderSettingFragment, nav.currentDestination!!.id)
        // The folder settings destination receives the album's folder id under folderId.
        assertEquals("f1", nav.currentBackStackEntry!!.arguments!!.getString("folderId"))
    }

    /**
     * Polls up to 100 rounds of idle(20), each 800 ms of looper time and about 200 ms of real
     * time; after the last round the condition is asserted once more with what as the failure
     * message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 100) {
            if (condition()) return
            idle(20)
        }
        assertTrue(what, condition())
    }

    private fun click(view: View) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test here.
        assertTrue(view.performClick())
        idle()
    }

    /**
     * The first position is long-pressed to start selection mode and the rest are tapped to
     * toggle; with no positions positions[0] throws.
     */
    private fun select(vararg positions: Int) {
        assertTrue(cell(positions[0]).performLongClick())
        idle()
        positions.drop(1).forEach { click(cell(it)) }
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun pickFromList(position: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The item click is sent with a null view, so only the list's item listener and the
        // position matter.
        list.performItemClick(null, position, position.toLong())
        idle()
    }

    /**
     * Finds messages drawn inside the window; toasts are not part of this hierarchy and are
     * checked through ShadowToast instead.
     */
    private fun shownText(text: String): Boolean = findText(activity.window.decorView, text)

    /**
     * Depth first over every descendant, matching the whole text exactly, so a partial or
     * differently formatted message does not count.
     */
    private fun findText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is android.view.ViewGroup && (0 until view.childCount).any { findText(view.getChildAt(it), text) })

    /**
     * Reads every row fresh from the database, so it reflects changes the screen made; first
     * throws if no row has the id.
     */
    private fun media(id: String): Media = runBlocking { DatabaseProvider.mediaDao().getAll().first { it.mediaId == id } }

    private fun openViewer(position: Int) {
        click(cell(position))
        // The drag layout turning visible is the sign that the viewer is showing.
        waitFor("the viewer opens") { binding.dragLayout.visibility == View.VISIBLE }
    }

    private fun touch(view: View, action: Int, y: Float) {
        // The touch lands at the view's horizontal centre and the given y, in the view's own
        // coordinates; the event is recycled once dispatched.
        val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, view.width / 2f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun theViewerOpensOnATapSwipesToTheNextPhotoAndClosesOnADragDown() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"), photo("p3", "f1"))
        open("f1", "Trips", "photo")
        openViewer(0)
        assertEquals(0, album.currentIndex)
        assertEquals(0, binding.viewPager.currentItem)

        val pager = binding.viewPager
        pager.beginFakeDrag()
        // Dragging left by 70% of the pager's width, so on release the pager settles on the next
        // page.
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        waitFor("the swipe selects the next photo") { album.currentIndex == 1 }
        // After the swipe the grid cell of the photo now in the viewer is hidden, while the first
        // photo's cell is shown again.
        assertEquals(View.INVISIBLE, cell(1).visibility)
        assertEquals(View.VISIBLE, cell(0).visibility)

        val drag = binding.dragLayout
        // A press at 100 followed by moves to 200 and 300 drags the viewer 200 px down; the
        // animated image is checked while the finger is still down, before the release closes the
        // viewer.
        touch(drag, MotionEvent.ACTION_DOWN, 100f)
        touch(drag, MotionEvent.ACTION_MOVE, 200f)
        touch(drag, MotionEvent.ACTION_MOVE, 300f)
        assertEquals(View.VISIBLE, binding.animatedImageView.visibility)
        touch(drag, MotionEvent.ACTION_UP, 300f)
        waitFor("the drag closes the viewer") { binding.dragLayout.visibility == View.INVISIBLE }
        // An index of -1 and no transition target mean no photo is in the viewer any more.
        assertEquals(-1, album.currentIndex)
        assertNull(album.transitionTarget)
        assertEquals(View.VISIBLE, cell(1).visibility)
    }

    @Test
    fun aLongPressStartsTheSelectionTapsToggleAndTheBarCountsTheSelected() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"), photo("p3", "f1"))
        open("f1", "Trips", "photo")

        assertTrue(cell(0).performLongClick())
        idle()
        assertTrue(album.inSelectionMode)
        assertEquals("1/3 selected", binding.collapsingToolbar.title)
        assertEquals(View.VISIBLE, binding.topBarActions.root.visibility)
        assertEquals(View.GONE, binding.fab.visibility)
        // A second long press neither consumes the event nor changes the selection.
        assertFalse(cell(1).performLongClick())
        click(cell(1))
        click(cell(2))
        assertEquals("3/3 selected", binding.collapsingToolbar.title)
        click(cell(2))
        assertEquals("2/3 selected", binding.collapsingToolbar.title)
        // The selection keeps tap order, and p3 is gone because its second tap toggled it off.
        assertEquals(listOf("p1", "p2"), (album.photoAlbumAdapter.getSelectedMedia() as List<*>).map { (it as Media).mediaId })
        // A tap in selection mode never opens the viewer; the close icon ends the selection.
        assertEquals(View.INVISIBLE, binding.dragLayout.visibility)
        (0 until binding.toolbar.childCount).map { binding.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        idle()
        assertFalse(album.inSelectionMode)
        assertEquals("Trips", binding.collapsingToolbar.title)
        assertEquals(View.VISIBLE, binding.fab.visibility)
        assertTrue(album.photoAlbumAdapter.getSelectedMedia().isEmpty())
        // The cells drawn again show no selection.
        assertEquals(View.INVISIBLE, cell(1).findViewById<View>(R.id.overlay)!!.visibility)
    }

    @Test
    fun theSelectedPhotosMoveToTheTrash() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"), photo("p3", "f1", download = 1))
        open("f1", "Trips", "photo")
        // Selects p1 by long press and p3 by tap, leaving p2 untouched as a control.
        select(0, 2)
        click(binding.topBarActions.firstButton)
        confirm()
        waitFor("the trash message") { shownText("2 items moved to the trash") }
        // A downloaded original goes to the trash (1); a cloud-only one is removed (2).
        assertEquals(1, media("p1").deletedStatus)
        assertEquals(2, media("p3").deletedStatus)
        // The trashed row is marked dirty, so the change is picked up by a later sync.
        assertTrue(media("p1").dirty)
        assertEquals(0, media("p2").deletedStatus)
        // The two trashed photos leave the grid, so only p2 remains.
        waitFor("the grid keeps the rest") { binding.recyclerView.adapter!!.itemCount == 1 }
        assertFalse(album.inSelectionMode)
    }

    @Test
    fun theSelectedPhotoIsExportedDecodedToTheGallery() {
        val original = photo("p1", "f1")
        folder("f1", "Trips", "photo", original, photo("p2", "f1"))
        open("f1", "Trips", "photo")
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val written = ByteArrayOutputStream()
        // The stream is registered for the URI the shadow resolver hands back to the first insert,
        // so the exported bytes land in written.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written)

        select(0)
        click(binding.topBarActions.secondButton)
        confirm()
        waitFor("the export message") { ShadowToast.getTextOfLatestToast() == "1 items exported" }
        val insert = resolver.insertStatements.single()
        // The gallery entry keeps the stored file name and its mime type.
        assertEquals("p1.png", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val plain = ByteArrayOutputStream()
        // Running desCrypt with mode 2 over the stored file gives the bytes the export must have
        // written.
        desCrypt(2, java.io.FileInputStream(original.localPath), plain)
        assertArrayEquals(plain.toByteArray(), written.toByteArray())
        assertFalse(album.inSelectionMode)
    }

    @Test
    fun theSelectionMovesToAnotherFolderAndToANewOne() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"), photo("p3", "f1"))
        folder("f2", "Other", "photo")
        folder("v1", "Clips", "video")
        open("f1", "Trips", "photo")

        select(0, 1)
        click(binding.topBarActions.thirdButton)
        waitFor("the folder list") { ShadowDialog.getLatestDialog() is AlertDialog }
        // The other photo folders (the tab's default one first), then "New folder"; the video folder is not offered.
        assertEquals(3, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
        // Position 1 is the folder named Other, after the tab's default folder at position 0.
        pickFromList(1)
        waitFor("the move message") { shownText("2 items moved to Other") }
        assertEquals("f2", media("p1").folderId)
        assertEquals("f2", media("p2").folderId)
        waitFor("the grid keeps the rest") { binding.recyclerView.adapter!!.itemCount == 1 }

        select(0)
        click(binding.topBarActions.thirdButton)
        waitFor("the folder list") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        // Position 2 is the last entry, New folder, which opens a dialog asking for a name.
        pickFromList(2)
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        (input.findViewById<EditText>(0) ?: findEdit(input.window!!.decorView))!!.setText("Spain")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the move message") { shownText("1 items moved to Spain") }
        // getActiveFolders must hold exactly one folder named Spain, so a duplicate folder would
        // also fail the test.
        val spain = runBlocking { DatabaseProvider.folderDao().getActiveFolders().single { it.folderName == "Spain" } }
        assertEquals("photo", spain.folderCategory)
        // The new folder's id, made by the screen, is what the moved photo now points to.
        assertEquals(spain.folderId, media("p3").folderId)
    }

    /**
     * Depth first, returning the first EditText it meets, or null when the tree holds none.
     */
    private fun findEdit(view: View): EditText? = view as? EditText
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findEdit(group.getChildAt(it)) } }

    @Test
    fun oneOrSeveralSelectedPhotosAreSharedAsDecodedCopies() {
        val original = photo("p1", "f1")
        folder("f1", "Trips", "photo", original, photo("p2", "f1"))
        open("f1", "Trips", "photo")

        select(0)
        click(binding.topBarActions.fourthButton)
        // The share goes through a chooser, so the started intent wraps the real send intent under
        // EXTRA_INTENT.
        waitFor("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val single = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, single.action)
        assertEquals("image/png", single.type)
        val uri = single.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI goes through the app's file provider under share, named after the stored
        // file.
        assertEquals("content://master.app.photo.vault.fileprovider/share/p1.png", uri.toString())
        val plain = ByteArrayOutputStream()
        desCrypt(2, java.io.FileInputStream(original.localPath), plain)
        // The shared copy sits in the external cache's share folder and must match the stored file
        // run through desCrypt mode 2.
        assertArrayEquals(plain.toByteArray(), File(activity.externalCacheDir, "share/p1.png").readBytes())
        assertFalse(album.inSelectionMode)

        // The first share ended selection mode, so a fresh long press starts the second one.
        select(0, 1)
        click(binding.topBarActions.fourthButton)
        waitFor("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val several = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.action)
        assertEquals("image/*", several.type)
        assertEquals(2, several.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun aVideoOpensThePlayerWithItsMediaAndTransitionName() {
        val clip = photo("c1", "v1", category = "video")
        folder("v1", "Clips", "video", clip)
        open("v1", "Clips", "video")
        assertEquals("1 videos", binding.titleView.text.toString())
        assertEquals("1:01", cell(0).findViewById<TextView>(R.id.durationView)!!.text.toString())
        // In a video folder the FAB goes to the picker, without the menu.
        click(binding.fab)
        // In the video tab the add menu stays hidden after the FAB is clicked.
        assertEquals(View.INVISIBLE, binding.includedActions.root.visibility)

        click(cell(0))
        assertEquals(R.id.videoPlayerFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(clip, args.getParcelable<Media>("videoMedia"))
        // The transition name is built from the cell's position, so the first cell gives photo_0.
        assertEquals("photo_0", args.getString("transitionName"))
    }

    /** A finger's tap at the centre of view, dispatched to the window's root: it must be on screen and on top there. */
    private fun tapAt(view: View) {
        // The view's position in the window plus half its size gives the centre; a 56 px FAB at
        // 300, 800 is tapped at 328, 828.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = activity.window.decorView
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        assertTrue("$view at $x,$y is on screen", view.isShown && x in 0f..root.width.toFloat() && y in 0f..root.height.toFloat())
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
            // Dispatching from the window root, unlike performClick, sends the touch to whatever
            // view is on top at that point, so a covered or hidden button fails.
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    @Test
    fun theAddMenuShowsTitledEntriesOverTheCoverThatOpenTheCameraAndTheGalleryPicker() {
        // The image-read permission is already held when the gallery entry is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        folder("f1", "Trips", "photo", photo("p1", "f1"))
        open("f1", "Trips", "photo")
        val menu = binding.includedActions

        tapAt(binding.fab)
        // Opening the menu also shows the ad blocker cover.
        assertEquals(View.VISIBLE, binding.adBlocker.visibility)
        assertEquals("Import from gallery", menu.firstAction.titleView.text.toString())
        assertEquals("Take a photo", menu.secondAction.titleView.text.toString())
        tapAt(menu.secondAction.root)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivity.action)
        // Choosing the camera entry closes the add menu again.
        assertEquals(View.INVISIBLE, menu.root.visibility)

        tapAt(binding.fab)
        tapAt(menu.firstAction.root)
        // The gallery entry navigates to the main menu destination of the tab's graph.
        assertEquals(R.id.mainMenuFragment, nav.currentDestination!!.id)
    }

    @Test
    fun afterALongPressTheSelectionBarIsOnScreenAndItsButtonsTakeTouches() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"))
        open("f1", "Trips", "photo")

        select(0, 1)
        tapAt(binding.topBarActions.fourthButton)
        waitFor("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(2, shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        select(0, 1)
        // Export and move open dialogs that are dismissed, so the selection survives for the trash
        // button, whose confirmation is kept and accepted below.
        for (button in listOf(binding.topBarActions.secondButton, binding.topBarActions.thirdButton, binding.topBarActions.firstButton)) {
            val shown = ShadowDialog.getLatestDialog()
            tapAt(button)
            // A dialog counts only when it differs from the one shown before the tap and is
            // showing, so a stale dialog cannot pass the check.
            waitFor("$button opens its dialog") { ShadowDialog.getLatestDialog().let { it != shown && it.isShowing } }
            if (button != binding.topBarActions.firstButton) ShadowDialog.getLatestDialog().dismiss()
        }
        confirm()
        waitFor("the trash message") { shownText("2 items moved to the trash") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes real images only
    fun aVideoFoldersHeaderShowsItsVideosFrame() {
        val clip = photo("c1", "v1", category = "video")
        // The stored video is no image: the header shows the frame kept as its thumbnail.
        desCrypt(1, ByteArrayInputStream("not an image".toByteArray()), FileOutputStream(VaultUtils.getVideoFile("c1")!!))
        folder("v1", "Clips", "video", clip)
        open("v1", "Clips", "video")

        // The header image comes from the thumbnail even though the stored video file holds no
        // image.
        waitFor("the header shows the frame") { binding.toolbarImage.drawable != null }
    }

    @Test
    fun backClosesTheViewerThenTheSelectionThenTheMenuThenLeavesTheAlbum() {
        folder("f1", "Trips", "photo", photo("p1", "f1"), photo("p2", "f1"))
        open("f1", "Trips", "photo")
        // Each back press closes one layer, in order: viewer, selection, add menu, then the album
        // itself.
        val back = activity.onBackPressedDispatcher

        openViewer(0)
        back.onBackPressed()
        waitFor("back closes the viewer") { binding.dragLayout.visibility == View.INVISIBLE }

        select(0)
        back.onBackPressed()
        idle()
        assertFalse(album.inSelectionMode)

        click(binding.fab)
        assertEquals(View.VISIBLE, binding.includedActions.root.visibility)
        back.onBackPressed()
        idle()
        assertEquals(View.INVISIBLE, binding.includedActions.root.visibility)
        assertEquals(View.VISIBLE, binding.fab.visibility)

        back.onBackPressed()
        idle()
        // The last back press pops the album, leaving the tab's photo destination current.
        assertEquals(R.id.photoFragment, nav.currentDestination!!.id)
    }
}
