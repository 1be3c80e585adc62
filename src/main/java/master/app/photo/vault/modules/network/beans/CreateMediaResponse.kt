/*
 * Models the reply after creating a media item: return code, message, and the used and maximum
 * storage capacity reported back, both held as Int values.
 */
package master.app.photo.vault.modules.network.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateMediaResponse(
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
     * 已使用的存储空间容量
     */
    @SerializedName("used_capacity")
    val usedCapacity: Int,

    /**
     * 最大存储空间容量
     */
    @SerializedName("max_capacity")
    val maxCapacity: Int,

    )
