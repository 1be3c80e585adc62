/*
 * Holds one preloaded app open ad and shows it when the whole process comes to the foreground.
 * Activity lifecycle callbacks track the current activity. fetchAd requests an ad, and
 * AppOpenLoadCallback stores the result in appOpenAd. The process ON_START handler shows that ad
 * only over the calculator activity, and no more often than the configured interval.
 * AppOpenShowCallback shares the static isShowingAd flag, and on dismissal it clears appOpenAd and
 * fetches the next ad.
 */
package appopen;

import app.ads.client.AdsConfig;
import app.ads.common.AdRequest;
import app.ads.formats.AdCallbacks;
import app.ads.formats.AdFlag;
import app.ads.formats.AdLoader;
import app.ads.formats.AdsInitializer;
import app.ads.formats.AppOpenAd;
import app.ads.formats.FlagProvider;
import app.ads.formats.ParcelUtils;
import app.ads.formats.RemoteProxy;
import app.ads.loader.AdLoadTask;
import app.ads.util.AdExecutors;
import app.ads.util.AdLog;
import app.ads.wrapper.SessionCallback;

import com.google.android.gms.common.internal.Preconditions;

import app.sync.FolderSyncHelper;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.text.StringsKt;

import vault.screen.VaultSettings;

/**
 * Small help to show app open ads.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * A non-null value means an ad is ready, which blocks further fetches. AppOpenShowCallback
     * resets it to null when the ad is dismissed.
     */
    public AppOpenAd appOpenAd;
    public final Application application;
    /**
     * Holds the most recently started or resumed activity. It is set to null whenever any activity
     * is destroyed.
     */
    public Activity currentActivity;
    /**
     * This flag is static and shared with AppOpenShowCallback, which sets it when content is shown
     * and clears it on dismissal. While it is true, onStart takes its no-show branch.
     */
    public static boolean isShowingAd = false;
    /**
     * Holds the elapsedRealtime value of the last show attempt. The value -1 means no attempt yet,
     * and it skips the interval check entirely.
     */
    public long lastShownTime = -1;
    /** The one the app made at its start (AdMobManager shows its interstitials over its activity). */
    public static AppOpenManager instance;

    /**
     * Registers for both per-activity callbacks and the process lifecycle. This is why onStart
     * fires when the app as a whole returns to the foreground, not on every activity start.
     */
    public AppOpenManager(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        processOwner.getLifecycle().addObserver(this);
    }

    /**
     * Returns false if the universal switch for "app_open" is off. It also returns false if the
     * configured ad unit ID begins with the placeholder prefix, matched case-sensitively because
     * ignoreCase is false.
     */
    public static boolean isAdEnabled() {
        if (!com.google.gson.internal.sql.AppUtilsKt.isUniversalAdEnabled("app_open")) {
            Log.d("app_open", "[showAdIfAvailable] universal ad not enable, return");
            return false;
        }
        String adUnitId = VaultSettings.getFirebaseInstance().getString("APP_OPEN_AD_ID");
        // Returns true only when the ID does not start with the placeholder.
        if (!StringsKt.startsWith(adUnitId, "ca-app-pub-YOUR_PUBLISHER_ID", false)) {
            return true;
        }
        Log.d("app_open", "[showAdIfAvailable] app open ad id not valid, return");
        return false;
    }

    /**
     * Does nothing when ads are disabled or an ad is already held. Otherwise it builds a request,
     * initializes the ads layer, and loads either on a background executor or directly. appOpenAd
     * is set only when a load succeeds, so calls made while a load is pending each start a new
     * request.
     */
    public final void fetchAd() {
        if (!isAdEnabled()) {
            return;
        }
        if (appOpenAd != null) {
            return;
        }
        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);

        FolderSyncHelper requestBuilder = new FolderSyncHelper(21);
        AdRequest request = new AdRequest(requestBuilder);
        String adUnitId = VaultSettings.getFirebaseInstance().getString("APP_OPEN_AD_ID");
        Log.d("app_open", "[fetchAd] do fetch ad.");
        Application application = this.application;
        Preconditions.checkNotNull(application, "Context cannot be null.");
        // Runs before initialization, so a call made off the main thread throws before any load
        // begins.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsInitializer.initialize(application);
        // load on a background thread when the flags allow it
        if ((Boolean) FlagProvider.backgroundLoadEnabled.get()) {
            AdFlag flag = AdsInitializer.appOpenBackgroundFlag;
            if ((Boolean) AdsConfig.instance.flagValues.get(flag)) {
                // The return stops the direct AdLoader call below from also running. If either
                // flag is false, control falls through to that call instead.
                AdExecutors.background.execute(new AdLoadTask(application, adUnitId, request, loadCallback, 6));
                return;
            }
        }
        new AdLoader(application, adUnitId, request.internalRequest, loadCallback).load();
    }

    /**
     * Checks run in this order: ads enabled, calculator activity in front, no ad showing and an ad
     * held, interval elapsed. When no ad is held or one is already showing, it calls fetchAd
     * instead of showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (isAdEnabled()) {
            Activity activity = this.currentActivity;
            Intrinsics.checkNotNull(activity);
            Log.d("app_open", ">>" + Intrinsics.areEqual(activity.getComponentName().getClassName(), "master.app.photo.vault.calculator.CalculatorActivity"));
            Activity frontActivity = this.currentActivity;
            // only show when open calculator activity
            if (frontActivity != null && !Intrinsics.areEqual(frontActivity.getComponentName().getClassName(), "master.app.photo.vault.calculator.CalculatorActivity")) {
                Log.d("app_open", "[showAdIfAvailable] only calculator activity can display ad.");
            } else if (!isShowingAd && this.appOpenAd != null) {
                long lastShown = this.lastShownTime;
                // The config value is in seconds, so it is scaled to milliseconds. Example: with
                // APP_OPEN_INTERVAL_SEC at 30, a start 20000 ms after the last show is skipped
                // (20000 < 30000), while one at 31000 ms proceeds.
                if (lastShown != -1 && SystemClock.elapsedRealtime() - lastShown < VaultSettings.getFirebaseInstance().getLong("APP_OPEN_INTERVAL_SEC") * 1000) {
                    Log.d("app_open", "[showAdIfAvailable] isAppOpenFrequencyControlLimit, return");
                } else {
                    Log.d("app_open", "Will show ad.");

                    AppOpenShowCallback callback = new AppOpenShowCallback(this);

                    AppOpenAd storedAd = appOpenAd;
                    Intrinsics.checkNotNull(storedAd);
                    // The callback is attached before the show call so that shown and dismissed
                    // events reach this manager.
                    storedAd.callbacks.fullScreenCallback = callback;
                    Activity hostActivity = this.currentActivity;
                    // If no activity is tracked at this point, nothing is shown and lastShownTime
                    // stays unchanged.
                    if (hostActivity != null) {
                        AppOpenAd ad = this.appOpenAd;
                        Intrinsics.checkNotNull(ad);

                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // The show request writes the host activity wrapper and the ad's
                            // callbacks into a parcel and sends it through the ad's remote proxy.
                            // A RemoteException is only logged.
                            RemoteProxy proxy = ad.proxy;
                            SessionCallback wrapper = new SessionCallback(hostActivity);
                            AdCallbacks callbacks = ad.callbacks;
                            Parcel parcel = proxy.obtainParcel();
                            ParcelUtils.writeInterface(parcel, wrapper);
                            ParcelUtils.writeInterface(parcel, callbacks);
                            proxy.transact(parcel, 4);
                        } catch (RemoteException e) {
                            AdLog.logException(e);
                        }
                        // This runs after the try/catch, so a show call that threw still starts
                        // the interval.
                        this.lastShownTime = SystemClock.elapsedRealtime();
                    }
                }
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // Only this fetch runs on the no-show path, and fetchAd returns at once while an
                // ad is already held.
                fetchAd();
            }
        }
        Log.d("app_open", "onStart > " + this.currentActivity);
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clears the tracked activity no matter which activity was destroyed. The next started or
        // resumed activity sets it again.
        this.currentActivity = null;
    }

    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both resume and start update the field, so it follows the activity most recently brought
        // forward.
        this.currentActivity = activity;
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
