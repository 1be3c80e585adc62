/*
 * Shows a plain item list built from the folders plus one trailing entry, and maps the tapped
 * index back to either a folder or the new-folder action.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.db.task.FolderWithMedia
import master.app.photo.vault.R

/**
 * Lists the folders the selection can move to, then a "New folder" entry: a folder is handed to
 * onPick, the last entry runs onNewFolder. Either choice closes the list.
 */
class FolderPickerDialog(
    private val context: Context,
    private val folders: List<FolderWithMedia>,
    private val onNewFolder: Function0<*>,
    private val onPick: Function1<FolderWithMedia, *>,
) {
    fun show(): AlertDialog {
        // A folder without a name shows as a blank row. With three folders, rows 0 to 2 pick a
        // folder and row 3 creates a new one.
        val names = folders.map { it.folder.folderName ?: "" } + context.getString(R.string.new_folder)
        return AlertDialog.Builder(context)
            .setItems(names.toTypedArray()) { _, which ->
                if (which < folders.size) onPick.invoke(folders[which]) else onNewFolder.invoke()
            }
            .show()
    }
}
