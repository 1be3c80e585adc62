/*
 * Gson-mapped folder record that appears both in fetch replies and in sync payloads.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class FolderBean(
    @SerializedName("folder_id") val folderId: String,
    @SerializedName("folder_name") val folderName: String,
    @SerializedName("folder_category") val folderCategory: String,
    @SerializedName("folder_created_timestamp") val folderCreatedTimestamp: Long,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("cover_type") val coverType: Int,
    @SerializedName("folder_cover_media_id") val folderCoverMediaId: String? = null,
)
