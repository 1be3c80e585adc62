/*
 * Serves as two task callbacks for remote config, and which one it acts as depends on the
 * interface the caller uses, not on kind.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configs.ConfigEntry;

/**
 * Remote config callbacks. Kind 27 ends the defaults' write with an empty result; kind 29 logs how
 * the start's fetch ended.
 */
public final class ConfigCallback implements SuccessContinuation<ConfigEntry, Void>, OnCompleteListener<Object> {
    public final int kind;

    public ConfigCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(ConfigEntry result) {
        // The ConfigEntry is ignored, and returning a task that is already complete with a null
        // result lets the continuation chain end successfully at once.
        return Tasks.forResult(null);
    }

    @Override
    public void onComplete(Task<Object> task) {
        Log.d("CalculatorApp", "[remoteConfig] fetch " + (task.isSuccessful() ? "succeeded" : "failed"));
    }
}
