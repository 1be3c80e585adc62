package model

/** A media item's id at a version. */
class MediaDescriptor(@JvmField val version: Long, @JvmField val id: String)
