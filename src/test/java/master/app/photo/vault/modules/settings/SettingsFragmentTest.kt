/*
 * Exercises the settings tab as the vault hosts it: a NavHostFragment for the settings graph
 * placed in VaultActivity's container, with SettingsFragment as its primary child. setUp clears
 * premium status, any saved Google sign-in account and the account and fingerprint keys in the
 * default store, so each test writes its own starting account before calling openSettings. The
 * fragment and binding properties are read afresh on every use because navigating away and back
 * gives the host a new fragment. until advances the main looper and flushes the current fragment's
 * bindings while polling, and tearDown closes the database and resets StoredSettings.
 */
package master.app.photo.vault.modules.settings

import androidx.datastore.preferences.core.edit
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.db.task.DatabaseProvider
import app.sync.CloudServer
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import java.time.Duration
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {
    private lateinit var activity: VaultActivity
    private lateinit var host: NavHostFragment
    private val fragment get() = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    /**
     * Fails fast when the fragment's view is gone, as it is while another destination is shown.
     */
    private val binding get() = fragment.binding!!

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        VaultSettings.isPremium = false
        // No account left in Google sign-in's store by an earlier test.
        com.google.android.gms.auth.api.signin.internal.Storage.getInstance(RuntimeEnvironment.getApplication()).savedDefaultGoogleSignInAccount = null
        CloudServer.start()
        // Called for its effect; its return value is not kept.
        CloudServer.workManager()
        // Removing the keys, rather than blanking them, makes reads fall back to their defaults;
        // theFingerprintSwitchNeedsMembership relies on the fingerprint key reading as null.
        runBlocking {
            VaultSettings.getDefaultStore().edit {
                it.remove(PreferenceKeys.accountKey)
                it.remove(PreferenceKeys.accountDisplayNameKey)
                it.remove(PreferenceKeys.accountTypeKey)
                it.remove(PreferenceKeys.isFingerprintEnabledKey)
            }
        }
    }

    /** The settings tab as the vault shows it: its graph's host in the vault's container. */
    private fun openSettings() {
        // A restored start skips the other tabs' hosts.
        activity = Robolectric.buildActivity(VaultActivity::class.java).create(Bundle()).start().resume().get()
        host = NavHostFragment.create(R.transition.nav_setting)
        // Marking the host primary routes back presses to its NavController, and commitNow
        // attaches it before until reads its child fragment.
        activity.supportFragmentManager.beginTransaction().add(2131362290, host).setPrimaryNavigationFragment(host).commitNow()
        // The plan label is drawn once the settings store answered.
        until { fragment.binding?.labelText?.text?.isNotEmpty() == true }
    }

    @After
    fun tearDown() {
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    private fun until(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The host may not be attached yet, and its primary child may be another destination,
            // so the flush is guarded and uses as? instead of a hard cast.
            if (host.isAdded) (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.binding?.executePendingBindings()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The !! fails if the controller has no current destination yet.
     */
    private fun destination() = host.navController.currentDestination!!.id

    @Test
    fun theTabShowsTheAccountAndItsPlan() {
        // The account is written before the screen opens, so the first read already finds it.
        runBlocking {
            VaultSettings.getDefaultStore().edit {
                it[PreferenceKeys.accountKey] = "reader@example.com"
                it[PreferenceKeys.accountDisplayNameKey] = "Reader"
                it[PreferenceKeys.accountTypeKey] = "PREMIUM"
            }
        }
        openSettings()
        // The email goes to detailText and the display name to badgeText; with an account, the
        // card shows and the sign-in prompt hides.
        until { binding.detailText.text.toString() == "reader@example.com" }
        assertEquals("Reader", binding.badgeText.text.toString())
        assertEquals(View.VISIBLE, binding.cardView.visibility)
        assertEquals(View.INVISIBLE, binding.subtitleText.visibility)
        // A PREMIUM account type maps to the premium plan label and the premium member value, and
        // titleText is gone.
        until { binding.labelText.text.toString() == fragment.getString(R.string.premium_plan) }
        assertEquals(fragment.getString(R.string.premium_member), binding.valueText.text.toString())
        assertEquals(View.GONE, binding.titleText.visibility)
    }

    @Test
    fun signingInFromSettingsShowsTheNewAccount() {
        openSettings()
        assertEquals(View.INVISIBLE, binding.cardView.visibility)
        // Signed out, the prompt says what it does.
        assertEquals(fragment.getString(R.string.sign_in_backup_message), binding.subtitleText.text.toString())
        binding.subtitleText.performClick()
        // The prompt starts Google sign-in for a result, and the captured request is replayed into
        // SignInHubActivity, whose result intent becomes the answer.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Set before the hub activity is created below.
        System.setProperty("signin.account", "new@example.com")
        val answer = shadowOf(Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).create().get()).resultIntent
        // Delivering the answer to the vault activity reaches the fragment's sign-in handling,
        // which stores the account and redraws the card.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)

        until { binding.detailText.text.toString() == "new@example.com" }
        assertEquals(View.VISIBLE, binding.cardView.visibility)
        assertEquals("new@example.com", runBlocking { CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null) })
        // A sign-in from its own row stays on settings.
        assertEquals(R.id.navigation_setting, destination())
    }

    @Test
    fun theFingerprintSwitchNeedsMembership() {
        openSettings()
        val switch = binding.switchView
        // Pressed before checking, as during a real tap.
        switch.isPressed = true
        switch.isChecked = true
        // Refused: the switch goes back and the upsell is offered.
        assertFalse(switch.isChecked)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Idling lets any queued write run, so the null read that follows shows that nothing was
        // stored.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(runBlocking { CloudRepositoryHelper.readSetting(PreferenceKeys.isFingerprintEnabledKey, null) })

        // With membership, the same check is kept and is eventually stored as true.
        VaultSettings.isPremium = true
        switch.isChecked = true
        until { runBlocking { CloudRepositoryHelper.readBoolean(PreferenceKeys.isFingerprintEnabledKey, false) } }
    }

    @Test
    fun eachRowGoesWhereItSays() {
        runBlocking { VaultSettings.getDefaultStore().edit { it[PreferenceKeys.accountKey] = "reader@example.com" } }
        openSettings()
        val bottomNav = activity.binding.bottomNavigation
        // Pairs each row with its destination: the right row opens the trash, the left row the
        // privacy policy and the account card home.
        for ((row, target) in listOf(binding.rightAction.root to R.id.trashFragment,
            binding.leftAction.root to R.id.privacyPolicyFragment, binding.cardView to R.id.navigation_home)) {
            row.performClick()
            until { destination() == target }
            // Every target hides the bottom navigation, and returning to settings shows it again.
            assertEquals(View.GONE, bottomNav.visibility)
            host.navController.popBackStack()
            // The returned settings fragment has no binding until it builds its view, so both
            // conditions are awaited before the next row is clicked.
            until { destination() == R.id.navigation_setting && fragment.binding != null }
            assertEquals(View.VISIBLE, bottomNav.visibility)
        }

        // The middle row forgets the password: it is labelled so, hands over to the screen the app
        // module names and closes the vault.
        assertEquals("Change password", binding.middleAction.titleView.text.toString())
        val left = Intent("left.the.vault")
        // pendingPrimary supplies the intent that the middle row starts, and this one is
        // recognised later by its action.
        PreferenceKeys.pendingPrimary = { _: Any? -> left }
        binding.middleAction.root.performClick()
        // Finishing shows that the vault closed after handing over.
        until { activity.isFinishing }
        assertEquals("left.the.vault", shadowOf(activity).nextStartedActivity.action)
    }
}
