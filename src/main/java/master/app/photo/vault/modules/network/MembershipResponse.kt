/*
 * Holds a user's membership parsed from JSON: return code, account level, capacity limit and
 * usage, video and HD photo flags, expiry time.
 */
package master.app.photo.vault.modules.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MembershipResponse(
    /**
     * 返回码
     */
    @SerializedName("code") val code: Int,

    /**
     * 用户的会员等级
     */
    @SerializedName("account_type")
    val accountType: String,

    /**
     * 最大容量
     */
    @SerializedName("max_capacity")
    val maxCapacity: Int,

    /**
     * 已使用容量
     */
    @SerializedName("current_used")
    val currentUsed: Int,

    /**
     * 是否接受视频
     */
    @SerializedName("accept_video")
    val acceptVideo: Boolean,

    /**
     * 是否支持HD照片
     */
    @SerializedName("accept_photo_hd")
    val acceptPhotoHD: Boolean,

    /**
     * 账号过期的时间
     */
    @SerializedName("account_expire_time")
    val expireTime: Long
)
