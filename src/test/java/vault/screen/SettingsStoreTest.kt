/*
 * Checks, through CloudRepositoryHelper's readers, what VaultSettings keeps in its DataStore: a
 * stored PIN under both of its key names, the ad timer's first-run and last-check times with the
 * account-type flags, and a device id that a second settingsInitializer run leaves as it was.
 */
package vault.screen

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.CloudRepositoryHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {

    @Test
    fun pinAndFlagsPersistInTheSettingsStore() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The plain Application set by @Config runs none of the app's startup, so the test hands
        // VaultSettings its context itself.
        VaultSettings.appContext = app
        VaultSettings.defaultStore.edit {
            it[PreferenceKeys.PIN_KEY] = "2580"
            it[PreferenceKeys.accountTypeKey] = "VIP"
            it[PreferenceKeys.isMediaImportedKey] = true
        }
        assertEquals("2580", CloudRepositoryHelper.read(PreferenceKeys.pinKey, null))
        assertEquals(PreferenceKeys.passwordKey, PreferenceKeys.PIN_KEY)

        adTimerCheck(app)
        val firstRun = CloudRepositoryHelper.readLong(PreferenceKeys.firstRunTimestampKey, 0L)
        assertTrue(firstRun > 0)
        // isFreeVersion holds whether the account is past FREE (the ads code logs it as isVip).
        assertTrue(VaultSettings.isFreeVersion)
        assertTrue(VaultSettings.isPremium)

        VaultSettings.defaultStore.edit { it[PreferenceKeys.accountTypeKey] = "FREE" }
        // Cleared so that the next adTimerCheck can be seen to set it, here to the first-run time.
        VaultSettings.lastCheckTime = 0
        adTimerCheck(app)
        assertEquals(firstRun, VaultSettings.lastCheckTime)
        assertFalse(VaultSettings.isFreeVersion)

        settingsInitializer(app)
        val deviceId = CloudRepositoryHelper.readString(PreferenceKeys.deviceIdKey, null)!!
        settingsInitializer(app)
        assertEquals(deviceId, CloudRepositoryHelper.readString(PreferenceKeys.deviceIdKey, null))
    }
}
