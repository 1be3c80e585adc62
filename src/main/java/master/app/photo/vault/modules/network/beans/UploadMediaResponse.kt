package master.app.photo.vault.modules.network.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Where the uploaded file can be fetched from.
 */
@Keep
data class UploadMediaResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("download_url")
    val downloadUrl: String
)
