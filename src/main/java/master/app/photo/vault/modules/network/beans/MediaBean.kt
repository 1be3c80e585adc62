/*
 * Gson-mapped record for one media item, where each @SerializedName ties a camelCase Kotlin
 * property to its snake_case JSON key.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * The JSON key deleted fills deletedStatus, and data is carried as one raw string rather than as a
 * nested object.
 */
data class MediaBean(
    @SerializedName("media_id")
    val mediaId:String,
    @SerializedName("media_name")
    val mediaName:String,
    @SerializedName("folder_id")
    val folderId:String,
    @SerializedName("media_size")
    val mediaSize:Long,
    @SerializedName("media_category")
    val mediaCategory:String,
    @SerializedName("media_created_timestamp")
    val mediaCreatedTimestamp:Long,
    @SerializedName("deleted")
    val deletedStatus:Int,
    @SerializedName("md5")
    val md5:String,
    @SerializedName("data")
    val data:String
)
