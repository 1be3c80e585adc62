package app.db.task

/** The media DAO under the name the sync code types it by. */
typealias IMediaDao = MediaAdManager
