/*
 * Reloads the folder settings fragment's folder info.
 */
package app.media.folder

import master.app.photo.vault.modules.media.folder.FolderSettingFragment

class RefreshFolderTask(private val fragment: FolderSettingFragment) {

    suspend fun invoke() {
        FolderSettingFragment.loadFolderInfo(fragment)
    }
}
