// Stand-in for Firebase Analytics' log-event task (can't be had here): records one event in its client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class w0_2 implements Runnable {
    private final n0_2 client;
    private final String name;
    private final Bundle params;

    public w0_2(n0_2 client, String origin, String name, Bundle params, boolean autoLogging) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.record(name, params);
    }
}
