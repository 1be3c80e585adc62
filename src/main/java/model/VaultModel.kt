package model

/** An encoded photo of the vault, by the path of its file, as Glide loads it through VaultModelLoader. */
data class VaultModel(@JvmField val path: String)
