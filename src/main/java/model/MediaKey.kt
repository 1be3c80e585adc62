package model

/** The key a media item is cached under: its version and id. */
data class MediaKey(val version: Long, val id: String)
