// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the source of a call's task.
package app.sync;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DataBindingBase extends TaskCompletionSource {
    public final Task task = getTask();
}
