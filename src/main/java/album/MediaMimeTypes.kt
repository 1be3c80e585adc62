/*
 * Decides what MIME type other apps see for a vault media item and writes decoded copies into the
 * public gallery. Before API 29, the copy goes straight into the public folder. From API 29, the
 * copy is decoded to a cache file, streamed into a new MediaStore entry, and the cache file is
 * deleted.
 */
package album

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import master.app.photo.vault.database.Media
import sync.CloudSyncCollector
import vault.screen.VaultSettings
import java.io.File
import java.io.FileInputStream

/** The type of a media for other apps, and its export to the phone's public gallery. */
object MediaMimeTypes {
    /** The media's own MIME type, else any image or any video. */
    @JvmStatic
    fun mimeTypeOf(media: Media): String =
        media.mimeType ?: if (CloudSyncCollector.isVideo(media)) "video/*" else "image/*"

    /**
     * Writes a decoded copy of the media's vault file into the public Pictures (or Movies)
     * folder and adds where it went to paths: below API 29 the file's path, which the caller
     * then has scanned; from API 29 the MediaStore entry, which is indexed as it is written.
     */
    @JvmStatic
    fun collectPath(media: Media, paths: ArrayList<String>) {
        val video = CloudSyncCollector.isVideo(media)
        // Without a stored name, the id gets a suffix chosen by type; for example, a video with id
        // "a1" becomes "a1.mp4" and a photo becomes "a1.jpg".
        val name = media.mediaName ?: (media.mediaId + if (video) ".mp4" else ".jpg")
        val folder = if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val dir = Environment.getExternalStoragePublicDirectory(folder)
            // The result of mkdirs is not checked; if the folder can't be made, the failure shows
            // up when decode writes the target.
            dir.mkdirs()
            val target = File(dir, name)
            decode(media, video, target)
            paths.add(target.absolutePath)
            return
        }
        val context = VaultSettings.appContext!!
        // For id "a1", the temporary file is export_a1 in the cache folder.
        val decoded = File(context.cacheDir, "export_" + media.mediaId)
        decode(media, video, decoded)
        try {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(media))
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // A null insert result throws here, and the finally block still deletes the temporary
            // file.
            val uri = context.contentResolver.insert(collection, values)!!
            context.contentResolver.openOutputStream(uri)!!.use { out ->
                FileInputStream(decoded).use { it.copyTo(out) }
            }
            paths.add(uri.toString())
        } finally {
            // Runs on success and on failure, so no decoded copy stays in the cache.
            decoded.delete()
        }
    }

    /** The vault keeps videos with every byte raised by one and photos DES-coded. */
    private fun decode(media: Media, video: Boolean, target: File) {
        // A null localPath throws here. PublicCopyWriter catches Exception, so that item is
        // skipped and the others still run.
        val source = File(media.localPath!!)
        if (video) {
            app.vault.support.VaultFileCodec.decodeVideo(source, target)
        } else {
            app.vault.support.VaultFileCodec.decodePhoto(FileInputStream(source), target)
        }
    }
}
