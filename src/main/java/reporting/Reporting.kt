/*
 * Logs a warning for blocking calls made on the main thread; the call still proceeds.
 */
package reporting

import android.os.Looper
import android.util.Log

/** A holder made with the size of the state it keeps. */
class StateHolder(val size: Int)

object ThreadChecks {
    /** A blocking call (a network request) made on the main thread is reported. */
    @JvmStatic
    fun checkBlockingThread() {
        // myLooper equals the main looper only on the main thread. A thread without a looper gets
        // null and never matches.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("ThreadChecks", "Blocking call on the main thread")
        }
    }
}
