/*
 * Sync payload that groups MediaSubInfoBean entries under one device id and uuid.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * mediaList starts as an empty mutable list, so entries can be added after construction.
 */
data class MediaSync(
    @SerializedName("device_id")
    val deviceId:String,
    @SerializedName("uuid")
    val uuid:String,
    @SerializedName("media_list")
    val mediaList: MutableList<MediaSubInfoBean> = mutableListOf()

)
