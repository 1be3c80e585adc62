/*
 * Checks that ads load under the app's own remote-config defaults. After the app has stamped its
 * first run, the stamp is moved back a day and the ad timer is checked again. Opening the media
 * picker must then load an interstitial, and a cloud tab added to the main activity must put a
 * banner in its placeholder. The stored interstitial, the database and the stored settings are
 * cleared after each test.
 */
package app.ads

import android.os.Bundle
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import app.db.task.DatabaseProvider
import app.picker.MediaPickerArguments
import app.picker.openBuckets
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.modules.cloud.CloudFragment
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.CloudRepositoryHelper
import start.Device
import vault.auth.StoredSettings
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import vault.screen.adTimerCheck

/** The ads the app's own remote-config defaults (remote_config_defaults.xml, put in by CalculatorApp) let load. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @After
    fun tearDown() {
        // The interstitial is held in a static, so it is cleared here or the next test would start
        // with one already loaded.
        CloudRepositoryHelper.interstitialAd = null
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    @Test
    fun aDayAfterTheFirstRunThePickerLoadsTheInterstitialAndTheCloudTabShowsTheBanner() {
        val app = RuntimeEnvironment.getApplication()
        // The app's start stamps the first run; the user comes back a day later, not a member.
        assertTrue(Device.waitFor({ VaultSettings.lastCheckTime != 0L && StoredSettings.read(PreferenceKeys.firstRunTimestampKey) != null }, 10_000))
        runBlocking {
            // 25 × 3,600,000 ms is 90,000,000 ms, so the first run is set to one hour more than a
            // day ago.
            VaultSettings.getStore(app).edit { it[PreferenceKeys.firstRunTimestampKey] = System.currentTimeMillis() - 25 * 3_600_000L }
            // Checked again after the stamp moves, so the timer reads the earlier first run.
            adTimerCheck(app)
        }

        // The picker's next screen is a bare Fragment; only the interstitial load it starts is
        // checked.
        openBuckets(MediaPickerArguments("folder-1", 0, false, false), Fragment::class.java)
        assertTrue(Device.waitFor({ CloudRepositoryHelper.interstitialAd != null }, 10_000))

        val activity = Robolectric.buildActivity(VaultActivity::class.java).create(Bundle()).start().resume().get()
        val fragment = CloudFragment()
        activity.supportFragmentManager.beginTransaction().add(2131362290, fragment).commit()
        val banner = { fragment.view?.findViewById<ViewGroup>(R.id.ad_place_holder)?.getChildAt(0) }
        // The banner counts only once an AdView is the placeholder's first child, polled for up to
        // 10,000 ms.
        assertTrue(Device.waitFor({ banner() is AdView }, 10_000))
    }
}
