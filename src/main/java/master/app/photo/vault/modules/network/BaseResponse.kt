/*
 * Gson-mapped server reply that carries only a status code and a message.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
) {
    /**
     * Only code 0 counts as success; any other value is a failure.
     */
    val success: Boolean
        get() = code == 0
}
