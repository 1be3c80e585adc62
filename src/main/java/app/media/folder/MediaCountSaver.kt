/*
 * Counts the folder items on Dispatchers.Default and stores the total in shared preferences. The
 * key is photo_count when the fragment's media type is photo and video_count for any other type.
 */
package app.media.folder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.screen.VaultSettings

internal class MediaCountSaver(
    private val fragment: MediaBaseFolderFragment,
    private val items: List<Any>
) {
    suspend fun run() {
        // Items are counted inside the Dispatchers.Default context; only the total comes back.
        val count = withContext(Dispatchers.Default) {
            countItems(items)
        }
        if (fragment.mediaType == "photo") {
            // VaultSettings.appContext must be set before this runs, or the !! throws.
            app.util.SharedPrefs.put(VaultSettings.appContext!!, Pair("photo_count", count))
        } else {
            app.util.SharedPrefs.put(VaultSettings.appContext!!, Pair("video_count", count))
        }
    }
}
