package master.app.photo.vault.modules.network

import json.JsonKey

/**
 * All fields are nullable, so readers must handle a missing device id, media id or device name.
 */
data class MediaOperator(
    @JsonKey("device_id") val deviceId: String?,
    @JsonKey("media_id") val mediaId: String?,
    @JsonKey("device_name") val deviceName: String?
)
