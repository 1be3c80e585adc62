/*
 * Finds the running processes that share the app's uid and reports each as a RunningProcess with
 * its pid, importance, name and a flag for whether it is the app's default process. It also holds
 * a public DataStore Preferences key. The lookup filters in one pass and maps in a second, and
 * keeps no state between calls.
 */
package app.session2;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.datastore.preferences.core.Preferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProcessSessions {

    /**
     * Public and static, so every caller reads and writes the same session_id entry of a
     * preferences store through this one key.
     */
    public static final Preferences.Key sessionIdKey = new Preferences.Key("session_id");

    // Lists the running processes that share this app's uid.
    public static ArrayList getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        // A missing service, or one that is not an ActivityManager, becomes null here, and that
        // null later becomes an empty list instead of an exception.
        Object systemService = context.getSystemService("activity");
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        List runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // Null entries are dropped, so the later casts and field reads always see a non-null
        // process info.
        List processes = CollectionsKt.filterNotNull((Iterable) (runningAppProcesses == null ? CollectionsKt.emptyList() : runningAppProcesses));

        ArrayList sameUidProcesses = new ArrayList();
        Iterator it = processes.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            ArrayList result = sameUidProcesses;
            if (!hasNext) {
                // The output is sized to the filtered count; for example, 3 matching processes
                // give a capacity of 3.
                int capacity = CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10);
                ArrayList runningProcesses = new ArrayList(capacity);
                Iterator sameUidIterator = result.iterator();
                while (true) {
                    boolean hasNext2 = sameUidIterator.hasNext();
                    result = runningProcesses;
                    if (!hasNext2) {
                        return result;
                    }
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) sameUidIterator.next();
                    String name = runningAppProcessInfo.processName;
                    Intrinsics.checkNotNullExpressionValue(name, "runningAppProcessInfo.processName");
                    // The flag compares against ApplicationInfo.processName, so only entries named
                    // like the default process are true; for example, the main process is true and
                    // one named with a ':remote' suffix is false.
                    runningProcesses.add(new RunningProcess(runningAppProcessInfo.pid, runningAppProcessInfo.importance, name, Intrinsics.areEqual(runningAppProcessInfo.processName, processName)));
                }
            } else {
                Object next = it.next();
                if (((ActivityManager.RunningAppProcessInfo) next).uid == uid) {
                    sameUidProcesses.add(next);
                }
            }
        }
    }
}
