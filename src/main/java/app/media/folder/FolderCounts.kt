package app.media.folder

import app.db.task.FolderWithMedia

/** The media in the folders that are not in the trash, all folders together. */
internal fun countItems(items: List<Any>): Int = items.sumOf { (it as FolderWithMedia).activeMedia.size }
