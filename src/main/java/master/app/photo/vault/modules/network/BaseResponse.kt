package master.app.photo.vault.modules.network

import json.JsonKey

data class BaseResponse(
    @JsonKey("code") val code: Int,
    @JsonKey("message") val message: String
) {
    /**
     * Only code 0 counts as success; every other value is a failure.
     */
    val success: Boolean
        get() = code == 0
}
