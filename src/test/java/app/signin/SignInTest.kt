/*
 * Tests sign-in end to end against the local VaultServer. A result Intent is produced by creating
 * SignInHubActivity with the intent SignInManager builds. That result is either passed straight to
 * SignInManager.handleSignInResult or handed back to VaultActivity as an activity result. setUp
 * must run before anything reads settings or queues work: it gives VaultSettings its context,
 * starts the server, installs the test WorkManager and seeds the SYNC_AFTER_LOGIN remote default.
 * The first test checks the stored account, token, membership fields and queued backup work; the
 * second drives the folder screen's cloud button through to the backup screen.
 */
package app.signin

import androidx.datastore.preferences.core.edit
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import app.sync.CloudServer
import config.RemoteConfig
import configs.ConfigEntry
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.modules.cloud.CloudFragment
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.network.getMembershipStatus
import master.app.photo.vault.modules.network.netApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CloudRepositoryHelper
import start.Device
import sync.BackupScheduler
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import vault.screen.settingsInitializer
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    @Before
    fun setUp() {
        // The tests run under a bare Application, so the context the app would set on start is set
        // here, before any settings store is opened.
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        // Only the first call in the JVM sets vault.host, so every test in the run talks to the
        // same server.
        CloudServer.start()
        // Called for its side effect: it installs the test WorkManager now, so the sync that
        // sign-in queues lands where the first test counts it.
        CloudServer.workManager()
        // The remote config's default, as the app's start (CalculatorApp) reads it from remote_config_defaults.xml.
        RemoteConfig.getInstance().defaultConfigs.put(ConfigEntry.newBuilder().apply { configs = JSONObject(mapOf("SYNC_AFTER_LOGIN" to "true")) }.build())
    }

    /**
     * Resets stored settings so one test's account does not carry into the next.
     */
    @After
    fun tearDown() = StoredSettings.reset<Any>(null, null)

    /** What the sign-in screen answers the intent SignInManager builds; no email: cancelled. */
    private fun signInResult(email: String?): Intent {
        // The account the sign-in screen answers with travels through this system property;
        // clearing it leaves no account.
        if (email == null) System.clearProperty("signin.account") else System.setProperty("signin.account", email)
        // create() is enough: the activity has set its result by then, and the shadow keeps that
        // Intent even though no caller waits for it.
        val activity = Robolectric.buildActivity(SignInHubActivity::class.java, SignInManager().createSignInIntent()).create().get()
        return shadowOf(activity).resultIntent
    }

    @Test
    fun aSignInRegistersTheAccountAndACancelledOneChangesNothing() = runBlocking {
        // Sets up the settings store for this application before the edit below writes to it.
        settingsInitializer(RuntimeEnvironment.getApplication())
        // Clearing the account first means the null check below depends only on the cancelled
        // result, not on an earlier test.
        VaultSettings.getDefaultStore().edit { it.remove(PreferenceKeys.accountKey) }
        // A cancelled result must leave the stored account untouched.
        SignInManager().handleSignInResult(signInResult(null))
        assertNull(CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null))

        SignInManager().handleSignInResult(signInResult("reader@example.com"))
        assertEquals("reader@example.com", CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null))
        // The token stored by sign-in is used to ask the server directly, so the membership fields
        // below are compared with what the server reports rather than with fixed numbers.
        val token = CloudRepositoryHelper.readString(PreferenceKeys.tokenKey, null)
        val membership = netApi.getMembershipStatus("reader@example.com", token)
        assertEquals(0, membership.code)
        // A new account is expected to be FREE with HD off; the read default of true makes the
        // false below a value that was really stored.
        assertEquals("FREE", CloudRepositoryHelper.readString(PreferenceKeys.accountTypeKey, null))
        assertEquals(membership.maxCapacity, CloudRepositoryHelper.readInt(PreferenceKeys.maxCapacityKey))
        assertEquals(false, CloudRepositoryHelper.readBoolean(PreferenceKeys.acceptHdKey, true))
        // SYNC_AFTER_LOGIN (on by default) queues a storage sync.
        assertEquals(1, CloudServer.workManager().getWorkInfosForUniqueWork(BackupScheduler.WORK_NAME).get().size)
    }

    @Test
    fun signingInFromTheFolderScreenOpensTheBackupScreenSignedIn() {
        Device.startProviders()
        // No account from an earlier test's sign-in (the settings tab loads the last one).
        com.google.android.gms.auth.api.signin.internal.Storage.getInstance(RuntimeEnvironment.getApplication()).savedDefaultGoogleSignInAccount = null
        // setup() takes the activity through create, start and resume so its tabs exist;
        // Device.settle then lets pending main-thread work finish.
        val activity = Robolectric.buildActivity(VaultActivity::class.java).setup().get()
        Device.settle()
        // The photo tab's cloud button asks to sign in; its dialog's "Sign in" opens the sign-in screen.
        Device.find("btn_sync").performClick()
        Device.settle()
        Device.find("Sign in").performClick()
        Device.settle()
        // The sign-in screen was started for a result, and its request is answered with the Intent
        // that SignInHubActivity produced.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, signInResult("folder@example.com"))

        // The restore destination is the backup screen, with the bottom bar and the account.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0")!!.childFragmentManager
        // Navigation after sign-in does not happen at once, so the test polls for up to 30 seconds
        // instead of asserting straight away.
        assertTrue(Device.waitFor({ host.primaryNavigationFragment is CloudFragment }, 30_000))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView)!!.visibility)
        // readString suspends and this test is not a coroutine, so the read is wrapped in
        // runBlocking.
        assertEquals("folder@example.com", runBlocking { CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null) })
    }
}
