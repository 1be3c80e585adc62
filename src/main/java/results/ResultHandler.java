/*
 * Logs whether a remote config fetch task finished successfully; it changes nothing else.
 */
package results;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Kind 1 logs how the calculator screen's remote config fetch ended.
 */
public final class ResultHandler implements OnCompleteListener<Object> {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // isSuccessful is false both for failed tasks and for cancelled ones.
        Log.d("CalculatorActivity", "[remoteConfig] fetch " + (task.isSuccessful() ? "succeeded" : "failed"));
    }
}
