/*
 * Checks how PickerRouterHelper routes a tab that wants to pick media. It goes straight to the
 * bucket list when access is granted, to the bucket list for user-selected items under partial
 * access, and to the system photo picker when access is denied. RoutingHost stands in for the tab
 * and turns each callback into a string, and answer replies to the router's permission request
 * with a chosen set of grants. The stored count of permission requests, read through
 * CloudRepositoryHelper, is checked after a request and is set by hand to test the path that skips
 * asking.
 */
package app.picker

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import app.fragment.BaseFragmentHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

/** A tab that opens the picker: it records which of the router's three outcomes it got. */
class RoutingHost : BaseFragmentHost() {
    /**
     * Entries are appended in the order the callbacks fire: "buckets", "partial" with the
     * callback's flag, or "picked" with the picked URIs.
     */
    val outcomes = mutableListOf<String>()
    lateinit var router: PickerRouterHelper
    /**
     * Read in onCreate, so it must be set before the fragment is added.
     */
    var video = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router is created here, so it exists as soon as the fragment has been committed.
        router = PickerRouterHelper(this, video, { outcomes += "buckets" }, { outcomes += "partial $it" }, { outcomes += "picked $it" })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerRoutingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    private lateinit var tab: RoutingHost

    @Before
    fun setUp() {
        resetPickerSettings()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun open(video: Boolean = false) {
        tab = RoutingHost().apply { this.video = video }
        // commitNow runs onCreate at once, so the router is ready for the call below.
        activity.supportFragmentManager.beginTransaction().add(tab, "tab").commitNow()
        tab.router.checkMediaPermissions()
    }

    /** The permissions the router asked for, answered with the granted ones. */
    private fun answer(vararg granted: String): List<String> {
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Each requested permission is granted only if it is named in granted; with none named,
        // every one is denied.
        val results = request.requestedPermissions.map { if (it in granted) PERMISSION_GRANTED else PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        return request.requestedPermissions.toList()
    }

    /**
     * The count defaults to 0 when nothing has been stored.
     */
    private fun requestCount() = runBlocking { CloudRepositoryHelper.read(PreferenceKeys.userPermissionRequestCountKey, 0) }

    @Test
    fun grantedAccessOpensTheBucketList() {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        open()
        waitFor { tab.outcomes.isNotEmpty() }
        assertEquals(listOf("buckets"), tab.outcomes)
        // With access already granted, no permission request is made at all.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun deniedAccessFallsBackToTheSystemPhotoPicker() {
        open(video = true)
        // For videos the router asks for READ_MEDIA_VIDEO plus user-selected access; both are
        // denied here.
        assertEquals(listOf(READ_MEDIA_VIDEO, READ_MEDIA_VISUAL_USER_SELECTED), answer())
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        // The fallback is the system photo picker, limited to videos.
        assertEquals("video/*", pick.intent.type)
        val picked = listOf(Uri.parse("content://media/picker/0/v/1"), Uri.parse("content://media/picker/0/v/2"))
        val data = Intent().apply { clipData = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        // Two items come back in clipData, and the callback gets both, in order, as one list.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data)
        waitFor { tab.outcomes.isNotEmpty() }
        assertEquals(listOf("picked $picked"), tab.outcomes)
        // A request that was asked and answered is counted once.
        waitFor { requestCount() == 1 }
    }

    @Test
    fun partialAccessOpensTheBucketListForTheChosenItems() {
        open()
        answer(READ_MEDIA_VISUAL_USER_SELECTED)
        waitFor { tab.outcomes.isNotEmpty() }
        // Only user-selected access is granted, so the partial callback fires, with false after
        // this fresh request.
        assertEquals(listOf("partial false"), tab.outcomes)
        // The router stores the request in the main thread's edit: let it land first.
        waitFor { requestCount() == 1 }

        // From the third time on, partial access opens the list without asking again.
        shadowOf(app).grantPermissions(READ_MEDIA_VISUAL_USER_SELECTED)
        // Writes two earlier requests straight into the settings store, where the router's next
        // check reads them.
        runBlocking { VaultSettings.defaultStore.edit { it[PreferenceKeys.userPermissionRequestCountKey] = 2 } }
        val asked = shadowOf(activity).lastRequestedPermission
        tab.router.checkMediaPermissions()
        waitFor { tab.outcomes.size == 2 }
        assertEquals("partial true", tab.outcomes[1])
        // The last request is still the one from the first call, so the second call asked nothing,
        // and its partial flag came out true.
        assertEquals(asked, shadowOf(activity).lastRequestedPermission)
    }
}
