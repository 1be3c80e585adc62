/*
 * Gson-mapped sync payload that pairs a device id and uuid with folder records.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class FolderSync(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("folder_list") val folderList: List<FolderBean> = arrayListOf(),
)
