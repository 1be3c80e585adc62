/*
 * Handles the backup toggle. Turning it on without a stored account unchecks the switch, starts
 * sign-in and shows progress. In every other case it enables or disables the Wi-Fi-only switch,
 * stores the choice and refreshes the fragment's state.
 */
package app.cloud.tasks

import androidx.datastore.preferences.core.edit
import repository.CloudRepositoryHelper
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.CoroutineScope
import app.vault.databinding.IncludedViews
import com.google.android.material.switchmaterial.SwitchMaterial
import master.app.photo.vault.modules.cloud.CloudFragment
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class SyncCloudToggleTask(
    private val enabled: Boolean,
    private val binding: IncludedViews,
    private val fragment: CloudFragment
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(enabled: Boolean, binding: IncludedViews, fragment: CloudFragment, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(enabled, binding, fragment)

    /**
     * The task can be launched as a coroutine block; the scope is ignored and the work runs in
     * invoke().
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()


    suspend operator fun invoke() {


        if (enabled == true) {
            val account = CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null)
            // An account is checked only when enabling; turning backup off always goes on to store
            // false.
            if (account == null) {
                (binding.second as SwitchMaterial).isChecked = false
                fragment.startSignIn(fragment.signInManager.value.createSignInIntent(), 5000)
                 fragment.binding!!.progressBar.visibility = View.VISIBLE
                // Returning here leaves both the stored backup setting and the Wi-Fi-only switch
                // unchanged.
                return
            }
        }
        (binding.first as SwitchMaterial).isEnabled = enabled
        // edit suspends until the write finishes, so the state refresh that follows sees the new
        // value.
        VaultSettings.getDefaultStore().edit(BackupEnabledCoroutine(enabled, null) as suspend (MutablePreferences) -> Unit)
        fragment.updateState(fragment.syncState, true)

    }
}
