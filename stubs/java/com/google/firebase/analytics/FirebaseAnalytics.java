// Stand-in for Firebase Analytics (it needs a Firebase app and Play services, which can't be had here): events go to a log in memory.
package com.google.firebase.analytics;

import android.content.Context;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.LogEventTask;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** The measurement client the app's code logs through: client.execute(new LogEventTask(client, null, name, params, false)). */
    public final MeasurementClient client = new MeasurementClient();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Names and parameters pass unchecked here; the SDK drops events whose names break its rules.
     */
    public void logEvent(String name, Bundle params) {
        client.execute(new LogEventTask(client, null, name, params, false));
    }
}
