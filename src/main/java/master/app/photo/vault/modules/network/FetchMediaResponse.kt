package master.app.photo.vault.modules.network

import json.JsonKey
import master.app.photo.vault.modules.network.beans.MediaBean

data class FetchMediaResponse(
    @JsonKey("code") val code: Int,
    @JsonKey("message") val message: String,
    @JsonKey("media_list") val mediaList: List<MediaBean>,
    @JsonKey("deleted_media_list") val deletedMediaList: List<MediaOperator>
)
