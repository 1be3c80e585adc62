/*
 * Slim media entry giving only the id, owning folder and deletion status, keyed by snake_case JSON
 * names.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class MediaSubInfoBean(
    @SerializedName("media_id")
    val mediaId:String,
    @SerializedName("folder_id")
    val folderId:String,
    @SerializedName("deleted_status")
    val deletedStatus:Int
)
