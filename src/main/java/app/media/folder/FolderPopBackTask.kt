/*
 * Shows a progress dialog, runs the folder delete (DeferredTask id 0) through an error handler,
 * then dismisses the dialog and notifies VaultChanges. It then walks folderInfo, folder and
 * folderCategory; a null at any step ends the call without navigating. The category picks the
 * photo or video screen to pop back to.
 */
package app.media.folder

import app.dialog.VaultProgressAlertDialogFragment
import sync.VaultChanges
import master.app.photo.vault.modules.media.folder.FolderSettingFragment
import app.vault.support.VaultUtils
import master.app.photo.vault.R

class FolderPopBackTask(
    private val progressDialog: VaultProgressAlertDialogFragment,
    private val fragment: FolderSettingFragment
) {

    suspend fun invoke() {
        val dialog = progressDialog
        dialog.show(fragment.parentFragmentManager, "VaultProgressAlertDialogFragment")
        // The dialog is dismissed after this call returns, so dismissal waits for the delete.
        com.google.gson.internal.sql.tryCallWithErrorHandler(
            DeferredTask(0, fragment)::run,
            null
        )
        dialog.dismiss()
        VaultChanges.notifyDataChanged()
        app.util.AppLog.d("try to pop back", "FolderSettingFragment")

        val folderInfo = fragment.folderInfo
        if (folderInfo == null) return
        val folderEntity = folderInfo.folder
        if (folderEntity == null) return
        val category = folderEntity.folderCategory
        if (category == null) return
        app.util.AppLog.d("the category is $category", "FolderSettingFragment")

        // Any category other than photo or video leaves the back stack as it is; with inclusive
        // false, the target destination stays on the stack.
        when (category) {
            "photo" -> VaultUtils.findNavController(fragment).popBackStack(R.id.photoFragment, false)
            "video" -> VaultUtils.findNavController(fragment).popBackStack(R.id.videoFragment, false)
        }
    }
}
