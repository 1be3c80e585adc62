/*
 * Gson-mapped reply of a media fetch: status code and message, the media records, and the
 * deleted_media_list entries.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName
import master.app.photo.vault.modules.network.beans.MediaBean

/**
 * It has no success property, so only code tells success apart from failure.
 */
data class FetchMediaResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("media_list") val mediaList: List<MediaBean>,
    @SerializedName("deleted_media_list") val deletedMediaList: List<MediaOperator>
)
