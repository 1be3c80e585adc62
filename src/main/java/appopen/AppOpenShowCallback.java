/*
 * Handles full-screen content events in one of two roles, chosen by the constructor used. With the
 * manager, G marks the shared flag as showing, E clears the stored ad, resets the flag and fetches
 * the next ad, and D saves a click timestamp to shared preferences. With the adapter constructor,
 * E and G forward closed and opened events to the target's callback after a main-thread check, and
 * D does nothing. F ignores errors in both roles.
 */
package appopen;

import app.ads.common.AdError;
import app.ads.formats.FullScreenCallback;
import app.ads.formats.MediationAdCallback;
import app.ads.listener.MediationListener;
import app.ads.mediation.AdapterListenerBridge;
import app.ads.util.AdLog;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.RemoteException;

import app.util.SharedPrefs;
import com.google.ads.mediation.AbstractAdViewAdapter;

import vault.screen.VaultSettings;

/**
 * Full screen content callback, used by the app open ad manager (kind 0)
 * and by mediation adapters (kind 1).
 */
public final class AppOpenShowCallback extends FullScreenCallback {
    /**
     * The manager constructor sets 0 and the adapter constructor sets 1. Every switch treats any
     * value other than 0 as the adapter case.
     */
    public final int kind;
    /**
     * Cast according to kind: to AppOpenManager for 0, and to AdapterListenerBridge in the other
     * branches.
     */
    public final Object target;

    public AppOpenShowCallback(AppOpenManager target) {
        super();
        kind = 0;
        this.target = target;
    }

    private final void ignoreShowError(AdError error) {}

    @Override
    public void D() {
        switch (kind) {
            case 0:
                {
                    // remember when an ad was last clicked
                    Context context = VaultSettings.appContext;
                    Intrinsics.checkNotNull(context);
                    // Stored as wall-clock milliseconds, unlike the elapsedRealtime clock
                    // AppOpenManager uses for its interval.
                    Long now = System.currentTimeMillis();
                    SharedPrefs.put(context, new Pair("last_click_ad_timestamp", now));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void E() {
        switch (this.kind) {
            case 0:
                {
                    // Called when fullscreen content is dismissed.
                    AppOpenManager owner = (AppOpenManager) this.target;
                    // Must be cleared before fetchAd runs. fetchAd returns early while appOpenAd
                    // is non-null, so otherwise no reload would start.
                    owner.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;

                    // Gets another app open ad.
                    owner.fetchAd();
                    return;
                }
            default:
                {
                    AdapterListenerBridge listener = (AdapterListenerBridge) this.target;
                    // Throws unless called on the main thread, before anything is logged or
                    // forwarded.
                    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    AdLog.debug("Adapter called onAdClosed.");
                    // A RemoteException from the forwarded call is only logged, and the method
                    // returns normally.
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((MediationAdCallback) listener.callback).onAdClosed();
                    } catch (RemoteException e) {
                        AdLog.logException(e);
                    }
                    return;
                }
        }
    }

    /**
     * Show errors are ignored for both kinds, so isShowingAd keeps its value and no fetch starts
     * from here.
     */
    @Override
    public void F(AdError error) {
    }

    @Override
    public final void G() {
        switch (this.kind) {
            // The shared flag stays true until E runs, so any onStart in between fetches instead
            // of showing.
            case 0:
                // Called when fullscreen content is shown.
                AppOpenManager.isShowingAd = true;
                return;
            default:
                {
                    AdapterListenerBridge listener = (AdapterListenerBridge) this.target;
                    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    AdLog.debug("Adapter called onAdOpened.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((MediationAdCallback) listener.callback).onAdOpened();
                    } catch (RemoteException e) {
                        AdLog.logException(e);
                    }
                    return;
                }
        }
    }

    /**
     * The adapter argument is not stored; only the listener is kept as target.
     */
    public AppOpenShowCallback(AbstractAdViewAdapter adapter, MediationListener target) {
        super();
        kind = 1;
        this.target = target;
    }
}
