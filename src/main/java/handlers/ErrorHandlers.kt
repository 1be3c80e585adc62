package handlers

import android.util.Log

/** Logs what a media sync step caught; kind names the step (7 the media list, 8 the media create). */
class DefaultErrorHandler(private val kind: Int) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.e("MediaSyncWork", "[step $kind] failed", e)
    }
}

/** Logs what a step on one target caught (kind 3: a file download from the URL in target). */
class TaggedErrorHandler(private val kind: Int, private val target: String) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.e("MediaSyncWork", "[step $kind] $target failed", e)
    }
}
