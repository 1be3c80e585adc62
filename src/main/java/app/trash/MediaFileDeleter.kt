package app.trash

import app.db.task.DatabaseProvider
import master.app.photo.vault.database.Media
import java.io.File

internal class MediaFileDeleter(private val mediaList: List<Media>) {

	suspend fun deleteAll() {
		mediaList.forEach { media ->
			// Mark as deleted and save it before removing its files
			media.deletedStatus = 2
			val dao = DatabaseProvider.instance.mediaAdManager()
			dao.saveMedia(media)

			// Delete the media file
			media.localPath?.let { path ->
				try {
					val file = File(path)
					// A false result or exception is ignored; missing files are skipped.
					if (file.exists()) file.delete()
				} catch (e: Exception) { /* ignore */ }
			}

			// Delete thumbnail file
			media.thumbnailPath?.let { path ->
				try {
					val file = File(path)
					if (file.exists()) file.delete()
				} catch (e: Exception) { /* ignore */ }
			}
		}
	}
}
