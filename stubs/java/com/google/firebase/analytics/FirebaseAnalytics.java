// Stand-in for Firebase Analytics (it needs a Firebase app and Play services, which can't be had here): events go to a log in memory.
package com.google.firebase.analytics;

import android.content.Context;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.w0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** The measurement client the app's code logs through: a.f(new w0_2(a, null, name, params, false)). */
    public final n0_2 a = new n0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.f(new w0_2(a, null, name, params, false));
    }
}
