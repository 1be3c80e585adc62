/*
 * Sets up the toolbar menu icon by sign-in state. With no stored account key, it shows the icon
 * with click action 7. A signed-in user outside the free version gets the read-only tick icon with
 * action 8. Binding must be non-null.
 */
package app.media.folder

import androidx.core.view.isVisible
import master.app.photo.vault.R
import prefs.getValueBlocking
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

private class WarnBannerLambda(private val fragment: MediaBaseFolderFragment) {
    suspend fun run() {
        val accessToken = getValueBlocking(PreferenceKeys.accountKey, null)
        if (accessToken.isNullOrEmpty()) {
            fragment.binding!!.menuIcon.isVisible = true
            fragment.binding!!.menuIcon.setOnClickListener(FolderToolbarClickListener(fragment, 7))
            return
        }

        if (!VaultSettings.isFreeVersion) {
            fragment.binding!!.menuIcon.setImageResource(R.drawable.ic_read_only_tick)
            fragment.binding!!.menuIcon.isVisible = true
            fragment.binding!!.menuIcon.setOnClickListener(FolderToolbarClickListener(fragment, 8))
        }
    }
}
