/*
 * Opens VaultActivity as a whole and checks its four bottom-navigation tabs. Each tab is hosted by
 * a fragment tagged bottomNavigation#0 to #3, whose own navigation graph holds the screen shown.
 * Helpers read a tab's current screen from its host's primary navigation fragment, switch tabs
 * through the bottom bar and list which hosts' views sit in the container. Tests seed folders and
 * media through DatabaseProvider, act through views found by Device.find or through the bindings,
 * and poll for results with Device.waitFor. The database is closed after each test.
 */
package master.app.photo.vault.modules.main

import androidx.datastore.preferences.core.edit
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.picker.gallery
import app.picker.laidOut
import androidx.fragment.app.Fragment
import app.dialog.InputDialog
import app.media.folder.checkExpire
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.db.task.DatabaseProvider
import app.db.task.Folder
import app.db.task.FolderWithMedia
import app.dialog.PermissionDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.modules.cloud.CloudFragment
import master.app.photo.vault.modules.media.folder.FolderSettingFragment
import master.app.photo.vault.modules.membership.MembershipFragment
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
import master.app.photo.vault.modules.media.picker.MediaPickerFragment
import master.app.photo.vault.modules.photo.PhotoFolderFragment
import master.app.photo.vault.modules.video.VideoFolderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import start.Device
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import master.app.photo.vault.database.Media

/** The vault as the unlocked calculator opens it: its tabs, a new folder on the photo tab, and a folder's settings. */
@RunWith(RobolectricTestRunner::class)
class VaultScreensTest {
    private lateinit var activity: VaultActivity

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        Device.startProviders()
        activity = Robolectric.buildActivity(VaultActivity::class.java).setup().get()
        Device.settle()
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    /** The screen the tab's graph shows now. */
    private fun tab(index: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("bottomNavigation#$index")?.childFragmentManager?.primaryNavigationFragment

    private fun select(itemId: Int) {
        // Setting selectedItemId acts as a tap on that item, so the same switch a user makes runs;
        // settle is then called before any tab is read.
        activity.findViewById<BottomNavigationView>(2131361930)!!.selectedItemId = itemId
        Device.settle()
    }

    /** The tab hosts whose views the hosts' container shows. */
    private fun shownTabs(): List<String?> {
        val container = activity.findViewById<ViewGroup>(R.id.nav_host_fragment)!!
        // All four hosts must already exist, since the !! fails otherwise; a host counts as shown
        // only when its view is a direct child of the container.
        return (0..3).map { activity.supportFragmentManager.findFragmentByTag("bottomNavigation#$it")!! }
            .filter { host -> host.view != null && (0 until container.childCount).any { container.getChildAt(it) === host.view } }
            .map { it.tag }
    }

    @Test
    fun theVaultOpensOnThePhotoTabAndEachTabKeepsItsScreen() {
        val photos = tab(0)
        assertTrue(photos is PhotoFolderFragment)
        select(R.id.nav_video)
        assertTrue(tab(1) is VideoFolderFragment)
        // Selecting a tab also makes its host the activity's primary navigation fragment.
        assertEquals("bottomNavigation#1", activity.supportFragmentManager.primaryNavigationFragment?.tag)
        select(R.id.nav_photo)
        // assertSame: returning to the photo tab gives back the very same fragment instance, not a
        // recreated one.
        assertSame(photos, tab(0))
        assertEquals("bottomNavigation#0", activity.supportFragmentManager.primaryNavigationFragment?.tag)
    }

    @Test
    fun onlyTheChosenTabIsShownAndThePhotoTabKeepsItsOpenScreen() {
        runBlocking { DatabaseProvider.folderDao().insertFolders(arrayOf(Folder("f1", "Trips", "photo"))) }
        // The photo tab is moved to folder settings first, so the loop can check that switching
        // away and back keeps that screen.
        NavHostFragment.findNavController(tab(0)!!).navigate(R.id.folderSettingFragment, bundleOf("folderId" to "f1"))
        Device.settle()
        val settings = tab(0)
        assertTrue(settings is FolderSettingFragment)
        // Pairs of menu item and host index; video and photo repeat, so a return to a host already
        // created is also checked.
        for ((item, index) in listOf(R.id.nav_video to 1, R.id.nav_cloud to 2, R.id.nav_setting to 3, R.id.nav_photo to 0, R.id.nav_video to 1, R.id.nav_photo to 0)) {
            select(item)
            assertEquals(listOf("bottomNavigation#$index"), shownTabs())
        }
        assertSame(settings, tab(0))
    }

    @Test
    fun aNewFolderIsSavedAndShownOnItsTab() {
        val photos = tab(0) as PhotoFolderFragment
        Device.find("fab").performClick()
        Device.settle()
        // A finger's tap: the lock over the tabs leaves the open menu touchable.
        Device.touch(photos.binding.toolbarBinding.menuItem.root, false)
        Device.settle()
        // The menu entry opens an InputDialog, and the latest dialog is taken as the one it
        // opened.
        val dialog = ShadowDialog.getLatestDialog() as InputDialog
        dialog.input.setText("Trips")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Device.waitFor({ Device.visibleTexts().any { it.endsWith("Trips") } }, 10_000))
        val saved = runBlocking { DatabaseProvider.folderDao().getAllFolders() }.filter { it.folderName == "Trips" }
        // A list of exactly one category also proves that a single Trips folder was saved.
        assertEquals(listOf("photo"), saved.map { it.folderCategory })
    }

    @Test
    fun theAddButtonImportsPickedGalleryPhotosIntoTheTabsFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES)
        // The gallery holds one bucket, Camera, with two images; the permission is granted before
        // the gallery is built and the picker is opened.
        gallery("Camera" to listOf("p1.png", "p2.png"))
        val photos = tab(0) as PhotoFolderFragment
        // Before the import, the tab shows one folder, Photos, holding no media.
        assertTrue(Device.waitFor({ shown(photos) == listOf("Photos" to 0) }, 10_000))
        Device.find("fab").performClick()
        Device.settle()
        photos.binding.toolbarBinding.addItem.root.performClick()
        assertTrue(Device.waitFor({ tab(0) is MediaPickerBucketFragment }, 10_000))
        val buckets = (tab(0) as MediaPickerBucketFragment).binding.recyclerView as RecyclerView
        assertTrue(Device.waitFor({ buckets.adapter!!.itemCount == 1 }, 10_000))
        buckets.laidOut().getChildAt(0).performClick()
        assertTrue(Device.waitFor({ tab(0) is MediaPickerFragment }, 10_000))
        val picker = tab(0) as MediaPickerFragment
        // Only the row at position 1 is picked, and the check below expects exactly one imported
        // file, p1.png.
        picker.binding!!.recyclerView.laidOut().getChildAt(1).performClick()
        picker.binding!!.confirmBtn.performClick()

        // The confirmation dialog is recognized by its positive button reading confirm_delete, and
        // the test answers with the negative button.
        assertTrue(Device.waitFor({ (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == activity.getString(R.string.confirm_delete) }, 10_000))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(Device.waitFor({ tab(0) is PhotoFolderFragment }, 10_000))
        val imported = runBlocking { DatabaseProvider.mediaDao().getAll() }
        // Exactly one row is imported, p1.png, filed under default_photo_folder; the Photos cell
        // then counts 1.
        assertEquals(listOf("p1.png" to "default_photo_folder"), imported.map { it.mediaName to it.folderId })
        assertTrue(Device.waitFor({ shown(photos) == listOf("Photos" to 1) }, 10_000))
    }

    @Test
    fun theCameraEntryImportsTheShotIntoTheTabsFolder() {
        val photos = tab(0) as PhotoFolderFragment
        Device.find("fab").performClick()
        Device.settle()
        photos.binding.toolbarBinding.disableItem.root.performClick()
        val shot = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The test writes the shot itself: a 30×20 PNG at externalCacheDir/camera/ plus the last
        // path segment of the fragment's cameraUri. It then reports RESULT_OK with no data intent.
        File(activity.externalCacheDir, "camera/" + photos.cameraUri.lastPathSegment).outputStream().use {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null)
        assertTrue(Device.waitFor({ shown(photos) == listOf("Photos" to 1) }, 10_000))
    }

    /** The tab's folder cells: name and number of photos. */
    private fun shown(tab: PhotoFolderFragment) =
        tab.mediaFolderAdapter.items.map { (it as FolderWithMedia).let { f -> f.folder.folderName to f.activeMedia.size } }

    @Test
    fun folderSettingsRenameTheFolderThenDeleteItWithItsPhotos() {
        runBlocking { DatabaseProvider.folderDao().insertFolders(arrayOf(Folder("f1", "Trips", "photo"))) }
        NavHostFragment.findNavController(tab(0)!!).navigate(R.id.folderSettingFragment, bundleOf("folderId" to "f1"))
        Device.settle()
        // Renaming waits for folderInfo, so the dialog opens with the stored name checked below.
        assertTrue(Device.waitFor({ (tab(0) as FolderSettingFragment).folderInfo != null }, 10_000))
        Device.find("rename_btn").performClick()
        val rename = ShadowDialog.getLatestDialog() as InputDialog
        assertEquals("Trips", rename.input.text.toString())
        rename.input.setText("Holidays")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The new name is read back from the database, not from the screen.
        assertTrue(Device.waitFor({ folder("f1").folderName == "Holidays" }, 10_000))

        Device.find("hidden_btn").performClick()
        (ShadowDialog.getLatestDialog() as PermissionDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // folder() uses first, which throws if the row is gone. The folder is therefore expected
        // to stay as a row with its deleted flag set, while the tab returns to the folder list.
        assertTrue(Device.waitFor({ folder("f1").deleted && tab(0) is PhotoFolderFragment }, 10_000))
    }

    @Test
    fun folderSettingsShowTheNameSizeAndDeleteLabelEachTimeTheyOpen() {
        runBlocking {
            DatabaseProvider.folderDao().insertFolders(arrayOf(Folder("f1", "Trips", "photo")))
            // 5,000,000 bytes must show as 5.0 MB, so the size is divided by 1,000,000; dividing
            // by 1,048,576 would give 4.8.
            DatabaseProvider.mediaDao().insert(photo("m1", "f1", 5_000_000))
        }
        // The screen is opened twice, so the labels must be filled again on the second opening,
        // not only on the first.
        repeat(2) {
            NavHostFragment.findNavController(tab(0)!!).navigate(R.id.folderSettingFragment, bundleOf("folderId" to "f1"))
            assertTrue(Device.waitFor({ shows("Size: 5.0 MB") }, 10_000))
            assertTrue(shows("Trips") && shows("Delete folder"))
            Device.find("close_btn").performClick()
            assertTrue(Device.waitFor({ tab(0) is PhotoFolderFragment }, 10_000))
        }
    }

    @Test
    fun theLoginWarningShowsItsMessageAndItsCloseButtonHidesIt() {
        runBlocking { DatabaseProvider.mediaDao().insert(photo("m1", "default_photo_folder", 1)) }
        // Signed out, shown last two days ago: the warning is due again. The tab's check runs at
        // once, before the screens of earlier tests, alive in this process, take the change.
        runBlocking {
            VaultSettings.getDefaultStore().edit {
                it.remove(PreferenceKeys.accountKey)
                it[PreferenceKeys.lastShownLoginPromoInfoKey] = System.currentTimeMillis() - 48 * 3_600_000L
            }
            (tab(0) as PhotoFolderFragment).checkExpire()
        }
        val message = activity.getString(R.string.login_warn_info)
        assertTrue(Device.waitFor({ shows(message) }, 30_000))
        Device.find("btn_hide_ad").performClick()
        assertTrue(Device.waitFor({ !shows(message) }, 10_000))
    }

    @Test
    fun getMoreSpaceOnTheCloudTabOpensThePlansAndBackReturnsWithTheBottomBar() {
        select(R.id.nav_cloud)
        val bottomBar = activity.findViewById<BottomNavigationView>(2131361930)!!
        (tab(2) as CloudFragment).binding!!.includedLayouts.getMoreButton.performClick()
        Device.settle()
        // The plans screen opens inside the cloud tab's graph, and the bottom bar is hidden while
        // it shows.
        assertTrue(tab(2) is MembershipFragment)
        assertEquals(View.GONE, bottomBar.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle()
        // Back pops the cloud tab's own stack, returning to CloudFragment with the bar visible
        // again.
        assertTrue(tab(2) is CloudFragment)
        assertEquals(View.VISIBLE, bottomBar.visibility)
    }

    /**
     * Matches any visible text that ends with the given string, so text before it is allowed, as
     * in a label like Size: 5.0 MB.
     */
    private fun shows(text: String) = Device.visibleTexts().any { it.endsWith(text) }

    private fun photo(id: String, folderId: String, size: Long) = Media(mediaId = id, mediaName = "$id.jpg", folderId = folderId,
        mediaSize = size, mediaCategory = "photo", mediaCreatedTimestamp = 0, md5 = id, bucketName = null, ratio = 1f, mimeType = "image/jpeg")

    /**
     * first throws NoSuchElementException when no row has the id.
     */
    private fun folder(id: String): Folder = runBlocking { DatabaseProvider.folderDao().getAllFolders() }.first { it.folderId == id }
}
