package master.app.photo.vault.modules.network.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The account's live media in full, and the deleted ones as ids only.
 */
@Keep
data class SyncMediaResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("media_list")
    val mediaList: List<MediaBean>,

    @SerializedName("deleted_media_id_list")
    val deletedMediaIdList: List<String>
)
