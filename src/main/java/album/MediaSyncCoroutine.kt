/*
 * Runs one of three media jobs chosen by kind, casting three untyped arguments to what that job
 * expects. Kind 0 moves media into a folder. Kind 1 marks a folder and its active media deleted,
 * requests remote deletion of each media item and saves the folder. Any other kind downloads
 * through netApi.downloadFile into a file while reporting progress. If the arguments do not match
 * the kind, the casts throw ClassCastException.
 */
package album

import android.util.Log
import app.db.task.DatabaseProvider
import app.db.task.Folder
import app.sync.work.ProgressThrottledCallback
import sync.CloudSyncCollector
import java.io.File
import java.io.FileOutputStream
import master.app.photo.vault.modules.media.folder.FolderSettingFragment
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.downloadFile
import album.ViewableMediaAlbumBaseFragment.Companion.assignFolderId
import kotlin.jvm.internal.Ref
import master.app.photo.vault.database.Media

class MediaSyncCoroutine(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // 0: assign media to a folder, 1: mark a folder and its media deleted, else: download a file
        when (kind) {
            0 -> assignFolderId(
                first as ViewableMediaAlbumBaseFragment,
                second as ArrayList<Media>,
                (third as Folder).folderId,
            )
            1 -> {
                val folderSettingFragment = second as FolderSettingFragment
                // If folderInfo or its folder is missing, the job ends with nothing changed.
                val folderInfo = folderSettingFragment.folderInfo ?: return
                val folder = folderInfo.folder ?: return
                for (media in folderInfo.activeMedia as List<Media>) {
                    media.deletedStatus = 1
                    CloudSyncCollector.deleteRemote(media)
                }
                folder.deleted = true
                folder.syncStatus = 0
                DatabaseProvider.instance.folderDao().updateAll(folder)
            }
            else -> {
                val responseBodyConsumer = first as String
                val file = second as File?
                val function = third as ((Long) -> Unit)?
                val response = (netApi.downloadFile(responseBodyConsumer))
                // A failed response is only logged, and the target file is never opened.
                if (!response.raw().isSuccessful) {
                    Log.d("MediaSyncWork", "[downloadFile] download failed.")
                } else {
                    val fileOutputStream = FileOutputStream(file)
                    val responseBody = response.body()
                    var totalBytes = 0L
                    // The total length is 0 when the response has no body.
                    val callback = ProgressThrottledCallback(
                        function,
                        responseBody?.contentLength() ?: 0L,
                        Ref.LongRef(),
                    )
                    if (responseBody != null) {
                        // use closes both streams even when a read or a write throws.
                        responseBody.source().inputStream().use { bufferedSource ->
                            fileOutputStream.use {
                                val buffer = ByteArray(8192)
                                // The body is copied in 8192-byte chunks until read returns -1 at
                                // the end of the stream.
                                var bytesCount = bufferedSource.read(buffer)
                                while (bytesCount >= 0) {
                                    // Progress is reported as the byte count before the current
                                    // chunk is written. For example, reads of 8192, 8192 and 3616
                                    // bytes report 0, 8192 and 16384.
                                    callback.invoke(totalBytes)
                                    fileOutputStream.write(buffer, 0, bytesCount)
                                    totalBytes += bytesCount.toLong()
                                    bytesCount = bufferedSource.read(buffer)
                                }
                                // A final call with -1 follows the last chunk.
                                callback.invoke(-1L)
                            }
                        }
                    } else {
                        // With no body, the stream opened above is closed, which leaves the file
                        // empty.
                        fileOutputStream.close()
                    }
                }
            }
        }
    }
}
