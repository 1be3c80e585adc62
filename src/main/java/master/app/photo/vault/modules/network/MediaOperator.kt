/*
 * Gson-mapped media entry; every field is nullable, so a missing JSON key leaves null.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class MediaOperator(
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("media_id") val mediaId: String?,
    @SerializedName("device_name") val deviceName: String?
)
