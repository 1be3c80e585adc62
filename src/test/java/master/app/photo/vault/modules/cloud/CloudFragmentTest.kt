/*
 * Drives the cloud tab inside a real VaultActivity against the CloudServer the test starts.
 * Turning backup on opens the sign-in screen, after which the signed-in account's usage appears
 * and each switch writes its own preference key. A second test feeds upload statuses through
 * SyncFlowHub and watches the status card follow them. Both tests read the settings store through
 * CloudRepositoryHelper and poll with Device.waitFor up to a timeout rather than asserting once.
 * tearDown closes the database and resets StoredSettings between tests.
 */
package master.app.photo.vault.modules.cloud

import androidx.datastore.preferences.core.edit
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.cloud.tasks.download.SyncFlowHub
import app.db.task.DatabaseProvider
import app.signin.SignInManager
import app.sync.CloudServer
import app.sync.UploadingStatus
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.createMedia
import master.app.photo.vault.modules.network.getMembershipStatus
import master.app.photo.vault.modules.network.netApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CloudRepositoryHelper
import start.Device
import androidx.work.Configuration
import androidx.work.WorkManager
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import vault.screen.settingsInitializer
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudFragmentTest {
    @After
    fun tearDown() {
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    /** A tap: the switches act on a change the user presses, not on one the code makes. */
    private fun tap(button: CompoundButton) {
        button.isPressed = true
        button.performClick()
        // Cleared right after the click, so later programmatic changes to the switch are not taken
        // for taps.
        button.isPressed = false
    }

    /** The tab in the vault's screen (the tests' host view), once drawn. */
    private fun cloudTab(activity: VaultActivity): CloudFragment {
        val fragment = CloudFragment()
        // commit only schedules the transaction, which is why Device.settle is called before the
        // fragment is handed back.
        activity.supportFragmentManager.beginTransaction().add(2131362290, fragment).commit()
        Device.settle()
        return fragment
    }

    /** The text of the label the layout puts beside the switch. */
    private fun labelOf(switch: View): String = (switch.parent as ViewGroup).children
        .filter { it is TextView && it !is CompoundButton && (it.layoutParams as ConstraintLayout.LayoutParams).topToTop == switch.id }
        .single().let { (it as TextView).text.toString() }

    @Test
    fun backupOnSignsInShowsTheUsageAndTheWifiSwitchIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        VaultSettings.appContext = app
        Device.startProviders()
        CloudServer.start()
        val account = "tab@example.com"
        // The account already holds a photo from another device.
        val usage = runBlocking {
            settingsInitializer(app)
            val other = CloudServer.token(account, "tab-device-b")
            netApi.createMedia(account, other, MediaBean("m-old", "old.jpg", "f-camera", 4096, "photo", 1, 0, "x", "{}"))
            // The membership status read here supplies currentUsed and maxCapacity, which the
            // progress text is later compared with as used/capacity.
            netApi.getMembershipStatus(account, other)
        }
        val activity = Robolectric.buildActivity(VaultActivity::class.java).create(Bundle()).start().resume().get()
        val fragment = cloudTab(activity)
        val switches = fragment.binding!!.contentBinding
        // Each switch is labelled for what it does below: backup on, and Wi-Fi only.
        assertEquals("Back up photos and videos", labelOf(switches.rightItem))
        assertEquals("Back up only on Wi-Fi", labelOf(switches.leftItem))

        // Backup on without an account: the switch stays off and the sign-in screen opens.
        tap(switches.rightItem)
        Device.settle()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The started intent must target the same component as the sign-in intent SignInManager
        // builds.
        assertEquals(SignInManager().createSignInIntent().component, signIn.intent.component)
        // The property is set before SignInHubActivity is created, and that activity's result
        // intent is delivered to the vault as RESULT_OK, completing the request started above.
        System.setProperty("signin.account", account)
        val result = shadowOf(Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).create().get()).resultIntent
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result)

        // Signed in: backup on, the Wi-Fi switch usable, the account's usage shown.
        assertTrue(Device.waitFor({ switches.rightItem.isChecked && switches.leftItem.isEnabled }, 30_000))
        assertTrue(Device.waitFor({ fragment.binding!!.includedLayouts.progressText.text.toString() == "${usage.currentUsed}/${usage.maxCapacity}" }, 30_000))
        assertTrue(Device.waitFor({ runBlocking { CloudRepositoryHelper.readBoolean(PreferenceKeys.enableBackupKey, false) } }, 10_000))
        // The signed-in account is also stored under accountKey.
        assertEquals(account, runBlocking { CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null) })

        // Wi-Fi only (on by default) turned off is saved under its own key; backup stays on.
        tap(switches.leftItem)
        // backupOnlyWifiKey is read with a default of true, so this check passes only once false
        // has actually been written.
        assertTrue(Device.waitFor({ !runBlocking { CloudRepositoryHelper.readBoolean(PreferenceKeys.backupOnlyWifiKey, true) } }, 10_000))
        // enableBackupKey is read with a default of false, so this passes only if backup is still
        // stored as on.
        assertTrue(Device.waitFor({ runBlocking { CloudRepositoryHelper.readBoolean(PreferenceKeys.enableBackupKey, false) } }, 10_000))
    }

    @Test
    fun anUploadInProgressShowsItsCardUntilAllIsUp() {
        val app = RuntimeEnvironment.getApplication()
        VaultSettings.appContext = app
        Device.startProviders()
        // Only the statuses posted here drive the card: the app's own sync (backup is on) stays
        // unscheduled, its WorkManager counting this process as a secondary one.
        Device.forgetWorkManager()
        // WorkManager.initialize refuses to run twice in one process, which is why the earlier
        // instance is dropped first.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName + ":other").build())
        // The row is inserted so that the database holds a photo whose uploadStatus can later be
        // set to finished, matching the zero-left status.
        val photo = Media("m-up", "up.jpg", "f-camera", 1000, "photo", 1, md5 = "", bucketName = "Camera", ratio = 1f,
            mimeType = "image/jpeg", downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN)
        runBlocking {
            settingsInitializer(app)
            // Backup on and Wi-Fi-only off are written before the activity is built, so the tab
            // opens with backup enabled.
            VaultSettings.getDefaultStore().edit {
                it[PreferenceKeys.enableBackupKey] = true
                it[PreferenceKeys.backupOnlyWifiKey] = false
            }
            DatabaseProvider.mediaDao().insertMedia(photo)
        }
        // Shown, so that the card's binding draws its texts.
        val activity = Robolectric.buildActivity(VaultActivity::class.java).create(Bundle()).start().resume().visible().get()
        val card = cloudTab(activity).binding!!.cloudStatus

        // The sync posts an upload with the count still to go, as MediaSyncWork.uploadMedia does.
        SyncFlowHub.post(UploadingStatus(1))
        // UploadingStatus(1) yields the title "1 items left to back up", with the count shown as
        // given.
        assertTrue(Device.waitFor({ card.root.visibility == View.VISIBLE && card.titleView.text.toString() == "1 items left to back up" }, 10_000))
        assertEquals("Backing up to the cloud…", card.subtitleView.text.toString())

        // All is up: the upload's card goes (in a full run the card may then show another state of
        // the settings store, which the tests share across the process).
        runBlocking { DatabaseProvider.mediaDao().update(photo.apply { uploadStatus = Media.FILE_UPLOAD_STATUS_SYNC_FINISHED }) }
        SyncFlowHub.post(UploadingStatus(0))
        // The title text is the failure message, so a timeout reports what the card last showed.
        assertTrue(card.titleView.text.toString(), Device.waitFor({ card.root.visibility == View.GONE || card.titleView.text.toString() != "1 items left to back up" }, 10_000))
    }
}
