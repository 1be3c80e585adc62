/*
 * Copies up to two files, each only when its source path is non-null, file before thumbnail.
 */
package app.trash

import fileio.FileUtils
import master.app.photo.vault.database.Media
import java.io.File

/**
 * Copies a trashed item's encoded file and thumbnail to the files of [encryptedMedia], the copy
 * that restores it. The vault encoding does not depend on the id, so the bytes are copied as they
 * are. A missing source file throws.
 */
class CopyMediaFilesAction(
	private val vaultFilePath: String?,
	private val encryptedMedia: Media,
	private val vaultThumbnailPath: String?,
) {

	fun execute() {
		// A non-null vaultFilePath needs encryptedMedia.localPath to be set, or !! throws before
		// anything is copied.
		vaultFilePath?.let { FileUtils.copy(File(it), File(encryptedMedia.localPath!!)) }
		vaultThumbnailPath?.let { FileUtils.copy(File(it), File(encryptedMedia.thumbnailPath!!)) }
	}
}
