/*
 * Shared shortcuts to the app context and to the IO dispatcher.
 */
package vault

import android.content.Context
import kotlinx.coroutines.Dispatchers
import vault.screen.VaultSettings
import kotlin.coroutines.CoroutineContext

/** The application context, and where settings are written off the main thread. */
object VaultGlobals {
    /**
     * Read again from VaultSettings on each access, so it is null until that is set.
     */
    val appContext: Context? get() = VaultSettings.appContext

    fun backgroundContext(): CoroutineContext = Dispatchers.IO
}
