package model

/** A seek table read by readSeekTable: first the locations, second the indices, kind 14. */
class SeekTable(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?)
