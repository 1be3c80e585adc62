/*
 * Builds an ordered list of activity intents and starts them together as one stack, with the first
 * intent at the bottom. Callers add parent chains with addParentActivities, then call launchStack,
 * which needs at least one intent. The list can be iterated in its launch order.
 */
package taskstack;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.app.NavUtils;

public final class TaskStackBuilder implements Iterable {
    public final Context context;
    public final ArrayList intents = new ArrayList();

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each parent is inserted at the list size taken on entry, so higher ancestors land ahead of
     * lower ones. Example: if A's parent is P1 and P1's parent is P2, the list gains P2 then P1.
     * The given component itself is not added.
     */
    public final void addParentActivities(ComponentName componentName) {
        int size = this.intents.size();

        try {
            Intent s = NavUtils.getParentActivityIntent(this.context, componentName);
            while (s != null) {
                this.intents.add(size, s);
                s = NavUtils.getParentActivityIntent(this.context, s.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // The lookup failure is logged and rethrown as an unchecked exception, and any parents
            // already inserted stay in the list.
            throw new IllegalArgumentException(e);
        }
    }

    public final void launchStack() {
        if (this.intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        } else {
            Intent[] intentArr = (Intent[]) this.intents.toArray(new Intent[0]);
            // Only the bottom intent gets the flags, and they are applied to a copy, so the stored
            // intent is unchanged.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            this.context.startActivities(intentArr, null);
        }
    }

    public final Iterator iterator() {
        return this.intents.iterator();
    }
}
