package app.sync.work

/** The media sync under the names its steps take it by. */
typealias CloudSyncController = MediaSyncWork

/** The download list's sort before the originals are fetched. */
typealias PrepareDownloadTask = FolderSortCoroutine
