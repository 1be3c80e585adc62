package navigation

/** A named flag's state: enabled, and hidden from the list. */
class FlagEntry(@JvmField val enabled: Boolean, @JvmField val hide: Boolean)
