/*
 * Registers an uploaded media item with the server and, when that succeeds, records its remote
 * URLs locally. Invoking it sends the bean with the sync work's account and token. Only a response
 * code of 0 marks the Media row as uploaded and stores the returned used and maximum capacity in
 * the settings data store.
 */
package app.sync.work

import android.util.Log
import androidx.datastore.preferences.core.edit
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.createMedia
import master.app.photo.vault.modules.network.getNetApi
import app.db.task.DatabaseProvider
import vault.screen.VaultSettings

class CreateMediaCoroutine(
    private val syncWork: MediaSyncWork,
    private val bean: MediaBean,
    private val media: Media,
    private val thumbnailUrl: String,
    private val originalUrl: String
) : suspend () -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(syncWork: MediaSyncWork, bean: MediaBean, media: Media, thumbnailUrl: String, originalUrl: String,
                @Suppress("UNUSED_PARAMETER") unused: Any?) : this(syncWork, bean, media, thumbnailUrl, originalUrl)

    override suspend fun invoke () {

        val resp = getNetApi().createMedia(syncWork.account, syncWork.token, bean)
        Log.d("MediaSyncWork", "[createMedia] response ${resp.code} ${resp.message} ${resp.usedCapacity} ${resp.maxCapacity}")

        // Any nonzero code is only logged, so the Media row and the stored capacity are left
        // unchanged.
        if (resp.code == 0) {

            media.thumbnailRemoteURL = thumbnailUrl
            media.remoteURL = originalUrl
            media.dirty = false
            media.uploadStatus = 1

            // The row is updated before the capacity is saved, so if the update throws, the
            // preferences edit is skipped.
            DatabaseProvider.mediaDao().update(media)
            VaultSettings.dataStore().edit { prefs ->
                prefs[VaultSettings.USED_CAPACITY] = resp.usedCapacity
                prefs[VaultSettings.MAX_CAPACITY] = resp.maxCapacity
            }
        }
    }
}
