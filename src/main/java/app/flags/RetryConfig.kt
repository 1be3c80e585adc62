package app.flags

/** Three feature switches of a settings value. */
class RetryConfig(val first: Boolean, val second: Boolean, val third: Boolean)
