/*
 * Response envelope that pairs a numeric code and message with the list of Sku entries it carries.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class SkuResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message:String,
    @SerializedName("sku_list")
    val skuList: MutableList<Sku>
)
