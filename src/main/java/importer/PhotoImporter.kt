package importer

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import app.vault.support.VaultUtils
import master.app.photo.vault.modules.media.picker.LocalMediaData
import vault.screen.VaultSettings

/**
 * Imports the photos and videos given by Uri (the system photo picker's choice, a camera shot)
 * into the vault folder folderId, each under the bucket name bucketName.
 */
class PhotoImporter(private val uris: List<Uri>, private val bucketName: String, private val folderId: String) {

    suspend fun import(): Int = importMedia(uris.flatMap { UriMediaReader.collectMedia(it) }, bucketName, folderId)
}

/**
 * Saves each item into folder through VaultUtils, as a video or a photo by its type, under
 * bucketName; a failed item is logged and the others go on. Returns how many were saved.
 */
suspend fun importMedia(items: List<LocalMediaData>, bucketName: String, folder: String): Int {
    var saved = 0
    for (item in items) {
        val media = item.copy(bucketName = bucketName)
        val ok = if (media.isVideo) VaultUtils.saveVideoToVault(media, folder) else VaultUtils.savePhotoToVault(media, folder)
        if (ok) saved++ else Log.d("PhotoImporter", "import of ${media.cameraUri} failed.")
    }
    return saved
}

object UriMediaReader {

    /**
     * The item behind uri as the picker's data: its type, display name and (for a video) duration
     * as its provider gives them, read from the Uri itself when saved.
     */
    fun collectMedia(uri: Uri): List<LocalMediaData> {
        val resolver = VaultSettings.appContext!!.contentResolver
        val mimeType = resolver.getType(uri)
        var name = uri.lastPathSegment
        var duration = 0L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, "duration"), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameColumn >= 0 && !cursor.isNull(nameColumn)) name = cursor.getString(nameColumn)
                val durationColumn = cursor.getColumnIndex("duration")
                if (durationColumn >= 0) duration = cursor.getLong(durationColumn)
            }
        }
        val isVideo = mimeType?.startsWith("video/") == true
        // A MediaStore or photo picker Uri ends in the item's id, which the video exporter reads.
        val id = uri.lastPathSegment?.toLongOrNull() ?: 0L
        return listOf(LocalMediaData(id, name, null, 0, 0, duration, isVideo, mimeType, uri))
    }
}
