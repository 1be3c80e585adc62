/*
 * Gson-mapped reply of a folder fetch: status code, message, the folder records, and the strings
 * listed under deleted_folder_list.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class FetchFolderResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("folder_list") val folderList: List<FolderBean>,
    @SerializedName("deleted_folder_list") val deletedFolderList: List<String>
)
