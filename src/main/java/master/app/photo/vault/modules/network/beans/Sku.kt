/*
 * One priced item parsed from JSON, where both price and price_fake arrive as strings, not
 * numbers.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class Sku(
    @SerializedName("sku_id")
    val skuId:String,
    @SerializedName("price")
    val price:String,
    @SerializedName("price_fake")
    val priceFake:String,
    @SerializedName("type")
    val type:String
)
