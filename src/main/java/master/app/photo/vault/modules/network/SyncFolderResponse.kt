/*
 * Models a folder sync reply with a return code and message, the folder list, and a separate list
 * of string ids for deleted folders.
 */
package master.app.photo.vault.modules.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyncFolderResponse(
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
     * 文件夹列表
     */
    @SerializedName("folder_list")
    val folderList: List<FolderBean>,

    /**
     * 已删除的文件夹id列表
     */
    @SerializedName("deleted_folder_id_list")
    val deletedFolderIdList: List<String>
)
