package app.common

import java.util.concurrent.Executor

/** What a settings parser is given besides the JSON. */
interface AppSettingsData

/** An executor with its kind. */
class ThreadPoolWrapper(val kind: Int, val executor: Executor)
