/*
 * Describes one device in JSON: id and name are required constructor arguments, while account
 * defaults to null, pin code to "----" and media count to zero.
 */
package master.app.photo.vault.modules.network.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Device(
    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("account")
    val account: String? = null,

    @SerializedName("pin_code")
    val pinCode: String = "----",

    @SerializedName("media_count")
    val mediaCount: Int = 0,
)
