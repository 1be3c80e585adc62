package app.signin

import android.app.Application
import android.content.Intent
import app.sync.CloudServer
import config.RemoteConfig
import configs.ConfigEntry
import com.bumptech.glide.c_2
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.modules.network.getMembershipStatus
import master.app.photo.vault.modules.network.netApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        CloudServer.start()
        CloudServer.workManager()
        // The remote config's default, as the app's start (CalculatorApp) reads it from remote_config_defaults.xml.
        RemoteConfig.getInstance().defaultConfigs.put(ConfigEntry.newBuilder().apply { configs = JSONObject(mapOf("SYNC_AFTER_LOGIN" to "true")) }.build())
    }

    @After
    fun tearDown() = StoredSettings.reset<Any>(null, null)

    /** What the sign-in screen answers the intent SignInManager builds; no email: cancelled. */
    private fun signInResult(email: String?): Intent {
        if (email == null) System.clearProperty("signin.account") else System.setProperty("signin.account", email)
        val activity = Robolectric.buildActivity(SignInHubActivity::class.java, SignInManager().createSignInIntent()).create().get()
        return shadowOf(activity).resultIntent
    }

    @Test
    fun aSignInRegistersTheAccountAndACancelledOneChangesNothing() = runBlocking {
        settingsInitializer(RuntimeEnvironment.getApplication())
        c_2.l(VaultSettings.getDefaultStore()) { it.remove(PreferenceKeys.accountKey) }
        SignInManager().handleSignInResult(signInResult(null))
        assertNull(CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null))

        SignInManager().handleSignInResult(signInResult("reader@example.com"))
        assertEquals("reader@example.com", CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null))
        val token = CloudRepositoryHelper.readString(PreferenceKeys.tokenKey, null)
        val membership = netApi.getMembershipStatus("reader@example.com", token)
        assertEquals(0, membership.code)
        assertEquals("FREE", CloudRepositoryHelper.readString(PreferenceKeys.accountTypeKey, null))
        assertEquals(membership.maxCapacity, CloudRepositoryHelper.readInt(PreferenceKeys.maxCapacityKey))
        assertEquals(false, CloudRepositoryHelper.readBoolean(PreferenceKeys.acceptHdKey, true))
        // SYNC_AFTER_LOGIN (on by default) queues a storage sync.
        assertEquals(1, CloudServer.workManager().getWorkInfosForUniqueWork(BackupScheduler.WORK_NAME).get().size)
    }
}
