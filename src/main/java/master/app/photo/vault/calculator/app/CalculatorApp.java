/*
 * Runs application startup and prepares shared state before any screen opens. onCreate calls
 * initialize, which stores the application context in VaultSettings and ImageLoader and launches
 * two IO coroutines. It then sets up the mobile ads manager at most once and loads remote config
 * defaults from an XML resource. Finally it applies fetch settings, starts a fetch, and constructs
 * an AppOpenManager. After initialize returns, onCreate stores two pending callbacks in
 * PreferenceKeys.
 */
package master.app.photo.vault.calculator.app;

import app.ads.AdCallbacks;
import app.ads.ImageLoader;
import formats.AdsFlags;
import formats.FlagProvider;
import formats.InitListener;

import startup.InitTask;

import java.util.concurrent.Executor;

import execution.DirectExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import listeners.OnInitCompleteListener;

import appopen.AppOpenManager;

import vault.screen.AdTimerCheck;
import vault.screen.PreferenceKeys;
import vault.screen.SettingsInitializer;
import vault.screen.VaultSettings;

import configs.ConfigEntry;
import configs.ConfigEntryBuilder;

import adsclient.AdsConfig;
import adsclient.AdsInitManager;
import adsclient.InitStatusCallback;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import adsutil.AdExecutors;
import adsutil.AdLog;

import kotlin.coroutines.CoroutineContext;

import config.RemoteConfig;
import config.SettingsApplier;

import settings.ConfigSettings;

import callbacks.ConfigCallback;

import actions.AppStartAction;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import master.app.photo.vault.calculator.R;

public final class CalculatorApp extends Application {

    public final void initialize() {
        // The base Application setup happens here, so initialize is meant to run only from
        // onCreate.
        super.onCreate();
        // Must be set before any activity runs, because CalculatorActivity reads this field for
        // analytics.
        VaultSettings.appContext = getApplicationContext();
        Context applicationContext = getApplicationContext();
        ImageLoader.context = applicationContext.getApplicationContext();
        CoroutineContext io = Dispatchers.getIO();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(io), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsInitializer(this, null));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(io), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdTimerCheck(this, null));

        OnInitCompleteListener initListener = new OnInitCompleteListener();
        AdsInitManager adsManager = AdsInitManager.getInstance();
        // Each break leaves this block, skipping the ads settings and start steps below.
        adsInit:
        {
            // Under the lock there are three cases. If a start is already running, the listener is
            // queued. If start has finished, the status is read and setup is skipped. Otherwise
            // this call marks itself as the initializer.
            synchronized (adsManager.lock) {
                if (adsManager.initializing) {
                    adsManager.listeners.add(initListener);
                    break adsInit;
                }
                if (adsManager.initialized) {
                    adsManager.getInitStatus();
                    break adsInit;
                }
                adsManager.initializing = true;
                adsManager.listeners.add(initListener);
            }
            synchronized (adsManager.settingLock) {
                try {
                    adsManager.prepareSettingManager(this);
                    adsManager.settingManager.setInitCallback(new InitStatusCallback(adsManager));
                    adsManager.settingManager.setAdapterCreator(new InitListener());
                } catch (RemoteException e) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
                AdsFlags.init(this);
                // Both off-thread paths also need the backgroundInitKey flag. Without it,
                // initialization runs synchronously on the calling thread.
                if ((Boolean) FlagProvider.backgroundInit.get()
                        && (Boolean) AdsConfig.INSTANCE.flags.get(AdsFlags.backgroundInitKey)) {
                    AdLog.debug("Initializing on bg thread");
                    AdExecutors.background.execute(new InitTask(adsManager, 21, this));
                } else if ((Boolean) FlagProvider.executorInit.get()
                        && (Boolean) AdsConfig.INSTANCE.flags.get(AdsFlags.backgroundInitKey)) {
                    AdExecutors.secondary.execute(new InitTask(adsManager, 22, this));
                } else {
                    AdLog.debug("Initializing on calling thread");
                    adsManager.startInitialization(this);
                }
            }
        }

        final RemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance();
        ConfigSettings builder = new ConfigSettings();
        builder.minimumFetchInterval = 3600L;
        final ConfigSettings settings = new ConfigSettings();
        // The interval is copied into a second instance, and that instance is handed to
        // SettingsApplier below.
        settings.minimumFetchInterval = builder.minimumFetchInterval;

        // Read the key/value defaults from the bundled XML resource.
        Context configContext = firebaseRemoteConfig.context;
        // Stays empty if resources are missing or parsing fails at once, and an empty map is still
        // stored as defaults.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // A start tag records its name, and text under key or value is captured. Closing
                // an entry commits the pair and resets both. For example, an entry holding key "a"
                // and value "b" puts "a"→"b" when the entry tag closes.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry lacking either part is skipped with a warning. A repeated
                            // key overwrites the earlier value in the HashMap.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the name after every closing tag means text between elements is
                        // not taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            ConfigEntryBuilder entryBuilder = ConfigEntry.newBuilder();
            entryBuilder.configs = new JSONObject(defaults);
            ConfigEntry defaultsEntry = entryBuilder.build();
            // The store runs asynchronously, and ConfigCallback(27) is chained to run only if it
            // succeeds.
            firebaseRemoteConfig.defaultConfigs.put(defaultsEntry).onSuccessTask(DirectExecutor.INSTANCE, new ConfigCallback(27));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            // The returned task is discarded, so a conversion failure leaves the defaults unset.
            Tasks.forResult(null);
        }

        SettingsApplier config =new SettingsApplier(firebaseRemoteConfig, 0 , settings);
        // Settings are applied on the remote config's own executor, not the main thread.
        Tasks.call(firebaseRemoteConfig.executor, config);

        // As in the activity, a fetch that has already completed still reaches the listener.
        final Task fetchTask = firebaseRemoteConfig.fetch();
        ConfigCallback fetchCallback = new ConfigCallback(29);
        Executor mainThread = TaskExecutors.MAIN_THREAD;
        fetchTask.addOnCompleteListener(mainThread, fetchCallback);
        // No reference to the manager is kept here.
        new AppOpenManager(this);
    }

    @Override
    public final void onCreate() {
        // initialize runs first so the shared context fields are set before the pending callbacks
        // are stored.
        initialize();
        app.util.AppLog.d("CalculatorApp init.", "calculator_app");
        // These static fields hold actions for later use elsewhere. Nothing in this class runs
        // them.
        PreferenceKeys.pendingPrimary = new AdCallbacks(9);
        PreferenceKeys.pendingSecondary = new AppStartAction(this, null, 5);
    }


}
