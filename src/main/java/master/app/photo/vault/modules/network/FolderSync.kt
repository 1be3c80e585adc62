package master.app.photo.vault.modules.network

import json.JsonKey

data class FolderSync(
    @JsonKey("device_id") val deviceId: String,
    @JsonKey("uuid") val uuid: String,
    @JsonKey("folder_list") val folderList: List<FolderBean> = arrayListOf(),
)
