/*
 * Bundles a mutable list of OrderBean entries with a package name into one JSON payload.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class OrderSync(
    @SerializedName("order_list")
    val orderList: MutableList<OrderBean>,
    @SerializedName("package_name")
    val packageName:String
)
