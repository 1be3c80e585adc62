/*
 * One purchase record for JSON, holding product id, purchase token and order type as plain
 * strings.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class OrderBean(
    @SerializedName("product_id")
    val productId:String,
    @SerializedName("purchase_token")
    val purchaseToken:String,
    @SerializedName("order_type")
    val orderType:String
)
