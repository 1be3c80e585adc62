package master.app.photo.vault.modules.network

import json.JsonKey

data class FetchFolderResponse(
    @JsonKey("code") val code: Int,
    @JsonKey("message") val message: String,
    @JsonKey("folder_list") val folderList: List<FolderBean>,
    @JsonKey("deleted_folder_list") val deletedFolderList: List<String>
)
