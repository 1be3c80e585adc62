/*
 * Tests AppOpenManager's app-open flow under Robolectric. Plain activities carry the calculator or
 * vault class name on their intents, the manager learns of them through onActivityStarted, and
 * onStart is called directly for each return to the app. Before every test the remote-config
 * defaults get an ad id, a 30 s show interval, no delay hours and a 10-minute click pause. The
 * main looper is drained or advanced so that posted work and elapsed time follow the test. The
 * assertions read the static isShowingAd flag and the views the ad adds to the content frame.
 */
package appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.util.SharedPrefs;

import config.RemoteConfig;
import configs.ConfigEntry;
import configs.ConfigEntryBuilder;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vault.screen.VaultSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppOpenManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        VaultSettings.appContext = app;
        // isShowingAd is static, so it outlives each test instance; resetting it here keeps an ad
        // shown in one test from carrying into the next.
        AppOpenManager.isShowingAd = false;
        configure("ca-app-pub-0000000000000000/1");
    }

    @After
    public void tearDown() {
        // Clears the ads.fail property that one test sets, so it does not carry over to later
        // tests in the same JVM.
        System.clearProperty("ads.fail");
    }

    /**
     * Tests that call this twice rely on the later call taking effect; the idleFor spans in the
     * tests are measured against the interval and click pause set here.
     */
    private static void configure(String appOpenAdId) throws Exception {
        Map<String, String> defaults = new HashMap<>();
        defaults.put("APP_OPEN_AD_ID", appOpenAdId);
        defaults.put("APP_OPEN_INTERVAL_SEC", "30");
        defaults.put("AD_DELAY_HOUR", "0");
        defaults.put("AD_CLICK_INTERVAL_MINUTE", "10");
        ConfigEntryBuilder builder = ConfigEntry.newBuilder();
        builder.configs = new JSONObject(defaults);
        RemoteConfig.getInstance().defaultConfigs.put(builder.build());
    }

    private static Activity start(String className) {
        // The built activity is always a plain Activity, so the component name on its intent is
        // the only thing that tells the calculator from the vault here.
        Intent intent = new Intent().setComponent(new ComponentName("master.app.photo.vault", className));
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The full-screen placeholder's close button, or null when no ad covers the activity. */
    private static View closeButton(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no ad added, the content frame has no children, so the index is -1;
        // ViewGroup.getChildAt returns null for it, and the method returns null rather than
        // throwing.
        View ad = content.getChildAt(content.getChildCount() - 1);
        return ad instanceof ViewGroup ? ((ViewGroup) ad).getChildAt(1) : null;
    }

    private static AppOpenManager foreground(Application app, Activity activity) {
        AppOpenManager manager = new AppOpenManager(app);
        manager.onActivityStarted(activity);
        // The activity is reported first and the start event second; idle then runs whatever
        // onStart posted to the main looper before the manager is handed back.
        manager.onStart();
        idle();
        return manager;
    }

    @Test
    public void showsOverTheCalculatorOnReturnAndLoadsTheNextAdWhenClosed() {
        Activity calculator = start("master.app.photo.vault.calculator.CalculatorActivity");
        // The first start only loads.
        AppOpenManager manager = foreground(app, calculator);
        assertNotNull(manager.appOpenAd);
        assertNull(closeButton(calculator));

        // A second onStart with an ad already loaded shows it: the flag is raised and the ad view,
        // with its close button, covers the calculator.
        manager.onStart();
        assertTrue(AppOpenManager.isShowingAd);
        closeButton(calculator).performClick();
        idle();

        assertFalse(AppOpenManager.isShowingAd);
        assertNull(closeButton(calculator));
        // After the close and the idle that follows it, a fresh ad is held for the next return.
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void showsAgainOnlyAfterTheIntervalAndNeverOverAnotherScreen() {
        Activity calculator = start("master.app.photo.vault.calculator.CalculatorActivity");
        AppOpenManager manager = foreground(app, calculator);
        manager.onStart();
        closeButton(calculator).performClick();
        idle();

        // 20 s is short of the 30 s interval, so this return is expected to show nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        manager.onStart();
        assertFalse(AppOpenManager.isShowingAd);

        Activity vault = start("master.app.photo.vault.modules.main.VaultActivity");
        manager.onActivityStarted(vault);
        // Another 20 s brings the total to 40 s, past the interval, yet no ad is expected while
        // the vault activity is the current one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        manager.onStart();
        assertFalse(AppOpenManager.isShowingAd);

        manager.onActivityStarted(calculator);
        // Back on the calculator, with 40 s already elapsed, the next start shows the ad without
        // any further wait.
        manager.onStart();
        assertTrue(AppOpenManager.isShowingAd);
    }

    @Test
    public void aClickIsStoredAndHoldsTheNextAdBack() {
        Activity calculator = start("master.app.photo.vault.calculator.CalculatorActivity");
        AppOpenManager manager = foreground(app, calculator);
        manager.onStart();
        ViewGroup ad = (ViewGroup) closeButton(calculator).getParent();
        // Clicking child 0 of the ad view, the sibling of the close button, is what stores
        // last_click_ad_timestamp, as the check below shows.
        ad.getChildAt(0).performClick();
        closeButton(calculator).performClick();
        idle();

        long clicked = ((Number) SharedPrefs.get(app, "last_click_ad_timestamp", 0L)).longValue();
        assertTrue(clicked > 0);
        // 40 s clears the 30 s interval but not the 10-minute click pause, so no ad is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        manager.onStart();
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void noAdIsLoadedForAPlaceholderIdOrWhenLoadsFail() throws Exception {
        Activity calculator = start("master.app.photo.vault.calculator.CalculatorActivity");
        // With this ad id configured, isAdEnabled reports false and a foreground pass leaves
        // appOpenAd null.
        configure("ca-app-pub-YOUR_PUBLISHER_ID/1");
        assertFalse(AppOpenManager.isAdEnabled());
        assertNull(foreground(app, calculator).appOpenAd);

        configure("ca-app-pub-0000000000000000/1");
        // With the earlier id restored, the ads.fail property makes loading fail; the manager then
        // holds no ad, and onStart has nothing to show.
        System.setProperty("ads.fail", "true");
        AppOpenManager manager = foreground(app, calculator);
        assertNull(manager.appOpenAd);
        manager.onStart();
        assertEquals(false, AppOpenManager.isShowingAd);
    }
}
