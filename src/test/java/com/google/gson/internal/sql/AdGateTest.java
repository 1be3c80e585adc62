/*
 * Checks AppUtilsKt.isUniversalAdEnabled against the three inputs the tests vary. These are the
 * isFreeVersion flag on VaultSettings, the time since the timestamp stored through
 * setLastCheckTime, and the last ad click kept in SharedPrefs. Before each test, the config
 * defaults set a 2-hour delay and a 10-minute click pause.
 */
package com.google.gson.internal.sql;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util.SharedPrefs;

import config.RemoteConfig;
import configs.ConfigEntry;
import configs.ConfigEntryBuilder;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vault.screen.VaultSettings;

/** The universal ad gate, AppUtilsKt.isUniversalAdEnabled: membership, the delay after the first run, the pause after a click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdGateTest {
    private static final long MINUTE = 60000L;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        VaultSettings.appContext = app;
        // Reset here because the flag is static and one test sets it to true.
        VaultSettings.isFreeVersion = false;
        Map<String, String> defaults = new HashMap<>();
        defaults.put("AD_DELAY_HOUR", "2");
        defaults.put("AD_CLICK_INTERVAL_MINUTE", "10");
        ConfigEntryBuilder builder = ConfigEntry.newBuilder();
        builder.configs = new JSONObject(defaults);
        RemoteConfig.getInstance().defaultConfigs.put(builder.build());
    }

    private void firstRunAgo(long millis) {
        VaultSettings.INSTANCE.setLastCheckTime(System.currentTimeMillis() - millis);
    }

    private void clickedAt(long timestamp) {
        SharedPrefs.put(app, new Pair<>("last_click_ad_timestamp", timestamp));
    }

    @Test
    public void membersGetNoAdsAndOthersOnlyAfterTheDelaySinceTheFirstRun() {
        // A first run 3 h ago is past the 2 h delay, so only isFreeVersion decides the first two
        // checks; at 1 h ago the delay still holds ads back.
        firstRunAgo(3 * 60 * MINUTE);
        VaultSettings.isFreeVersion = true;
        assertFalse(AppUtilsKt.isUniversalAdEnabled("test"));

        VaultSettings.isFreeVersion = false;
        assertTrue(AppUtilsKt.isUniversalAdEnabled("test"));
        firstRunAgo(60 * MINUTE);
        assertFalse(AppUtilsKt.isUniversalAdEnabled("test"));
    }

    @Test
    public void aClickHoldsAdsBackForTheIntervalAndAFutureClickIsReset() {
        firstRunAgo(3 * 60 * MINUTE);
        long now = System.currentTimeMillis();
        // 5 minutes since the click is inside the 10-minute pause; 11 minutes is past it.
        clickedAt(now - 5 * MINUTE);
        assertFalse(AppUtilsKt.isUniversalAdEnabled("test"));
        clickedAt(now - 11 * MINUTE);
        assertTrue(AppUtilsKt.isUniversalAdEnabled("test"));

        // A click an hour in the future closes the gate, and the stored timestamp is rewritten to
        // a time between now and the end of the call. That rewrite starts a fresh 10-minute pause,
        // so the gate stays closed afterwards.
        clickedAt(now + 60 * MINUTE);
        assertFalse(AppUtilsKt.isUniversalAdEnabled("test"));
        long reset = ((Number) SharedPrefs.get(app, "last_click_ad_timestamp", 0L)).longValue();
        assertTrue(reset >= now && reset <= System.currentTimeMillis());
        assertFalse(AppUtilsKt.isUniversalAdEnabled("test"));
    }
}
