/*
 * An edit block for a preferences store that sets no key.
 */
package app.media.folder

import androidx.datastore.preferences.core.MutablePreferences

/**
 * DeferredTask's fallback edit of the app's store (no caller reaches that branch): the store is
 * written back as it is, so that its observers see it again.
 */
class ObserveStoreCoroutine(private val kind: Int) : suspend (MutablePreferences) -> Unit {
    /**
     * The body is empty, so the edit it is passed to changes nothing in the preferences.
     */
    override suspend fun invoke(preferences: MutablePreferences) {}
}
