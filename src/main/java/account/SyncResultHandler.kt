/*
 * Copies six fields of a registration response into a preferences object, in the shape of the
 * suspend transform that DataStore's edit takes. The token comes first, then the membership's
 * type, maximum and used capacity, and its video and HD-photo flags. Each assignment replaces
 * whatever value the key held before. Nothing is removed, so keys outside these six keep their
 * values.
 */
package account

import androidx.datastore.preferences.core.MutablePreferences
import master.app.photo.vault.modules.network.RegisterUserResponse
import vault.screen.PreferenceKeys

/**
 * Stores what a user registration answered: the token and the membership (type, capacities and
 * what it accepts). The second argument is the unused continuation slot of the decompiled calls.
 */
class SyncResultHandler(
    private val response: RegisterUserResponse,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        val membership = response.membership
        preferences[PreferenceKeys.tokenKey] = response.token
        preferences[PreferenceKeys.accountTypeKey] = membership.accountType
        preferences[PreferenceKeys.maxCapacityKey] = membership.maxCapacity
        preferences[PreferenceKeys.usedCapacityKey] = membership.currentUsed
        preferences[PreferenceKeys.acceptVideoKey] = membership.acceptVideo
        preferences[PreferenceKeys.acceptHdKey] = membership.acceptPhotoHD
    }
}
