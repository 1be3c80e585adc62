/*
 * Models a reply that supplies an upload and a download address for the original file and the same
 * pair for its thumbnail, along with a return code and message.
 */
package master.app.photo.vault.modules.network.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each address is its own non-null String field, so original and thumbnail transfers use separate
 * addresses.
 */
@Keep
data class GenerateS3UrlResponse(
    /**
     * 返回码
     */
    @SerializedName("code")
    val code: Int,

    /**
     * 返回信息
     */
    @SerializedName("message")
    val message: String,

    /**
     * 原始文件上传的地址
     */
    @SerializedName("original_upload_url")
    val originalUploadUrl: String,

    /**
     * 原始文件下载地址
     */
    @SerializedName("original_download_url")
    val originalDownloadUrl: String,

    /**
     * 缩略图上传地址
     */
    @SerializedName("thumbnail_upload_url")
    val thumbnailUploadUrl: String,

    /**
     * 缩略图下载地址
     */
    @SerializedName("thumbnail_download_url")
    val thumbnailDownloadUrl: String,
)
