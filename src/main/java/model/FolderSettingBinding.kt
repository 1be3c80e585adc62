package model

/** Two values whose meaning depends on kind; kind 14 holds a seek table's locations and indices. */
class FolderSettingBinding(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?)
