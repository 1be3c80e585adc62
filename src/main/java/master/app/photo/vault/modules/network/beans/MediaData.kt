/*
 * Gson model for a media item's remote location and playback details, mapped from snake_case JSON
 * keys.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * Only the string fields are declared nullable, so ratio and duration are plain numbers while
 * URLs, bucket and MIME type may be absent.
 */
data class MediaData(
    @SerializedName("remote_url")
    val remoteURL:String?,
    @SerializedName("thumbnail_remote_url")
    val thumbnailRemoteURL:String?,
    @SerializedName("bucket_name")
    val bucketName:String?,
    @SerializedName("ratio")
    val ratio:Float,
    @SerializedName("duration")
    val duration:Long,
    @SerializedName("mime_type")
    val mimeType:String?
)
