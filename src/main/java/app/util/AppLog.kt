/*
 * A static helper forwarding to android.util.Log.d with arguments reordered.
 */
package app.util

import android.util.Log

/** The app's debug log lines. */
object AppLog {
    /** Debug log: the message first, then the tag. */
    @JvmStatic
    fun d(message: String, tag: String) {
        Log.d(tag, message)
    }
}
