package master.app.photo.vault.modules.network

import json.JsonKey

data class FolderBean(
    @JsonKey("folder_id") val folderId: String,
    @JsonKey("folder_name") val folderName: String,
    @JsonKey("folder_category") val folderCategory: String,
    @JsonKey("folder_created_timestamp") val folderCreatedTimestamp: Long,
    @JsonKey("deleted") val deleted: Boolean,
    @JsonKey("cover_type") val coverType: Int,
    @JsonKey("folder_cover_media_id") val folderCoverMediaId: String? = null,
)
