/*
 * Passes a loaded ad state to the MediaAdManager of one grid row.
 */
package app.ads;

import app.db.task.MediaAdManager;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0: gives the ad the dispatcher hands over to the row's MediaAdManager, which keeps it in
 * third and is told through its element getter (second).
 */
public final class AdRequestCallback {
    public final int kind;
    public final MediaAdManager owner;

    public AdRequestCallback(int kind, MediaAdManager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onLoaded(AdState state) {
        // The state is stored before the getter runs, so anything the getter triggers reads the
        // new ad; second must be a Function0, or the cast throws after the state is already
        // stored.
        owner.third = state;
        ((Function0) owner.second).invoke();
    }
}
