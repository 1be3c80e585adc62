/*
 * Models the registration reply, where a single JSON parse yields the return code, the message,
 * the access token and the nested membership record.
 */
package master.app.photo.vault.modules.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterUserResponse(
    /**
     * 返回码
     */
    @SerializedName("code") val code: Int,

    /**
     * 返回信息
     */
    @SerializedName("message") val message: String,

    /**
     * 访问token
     */
    @SerializedName("token") val token: String,

    /**
     * 用户的会员信息
     */
    @SerializedName("membership") val membership: MembershipResponse

)
