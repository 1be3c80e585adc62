// Stand-in for Firebase Analytics' measurement client (can't be had here): runs the logging tasks and keeps the events' names in order.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MeasurementClient {
    /** The names of the events logged so far, oldest first. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void execute(LogEventTask task) {
        // Runs at once on the caller's thread, while the SDK logs asynchronously.
        task.run();
    }

    void record(String name, Bundle params) {
        events.add(name);
        Log.i("FA", "Logging event: " + name + (params == null ? "" : " " + params));
    }
}
