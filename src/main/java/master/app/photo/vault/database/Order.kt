/*
 * Holds one purchase record: token, optional order id, sku, type, purchase time, and acknowledged,
 * consumed and synced flags. equals and hashCode both cover all eight fields. The record is
 * written to a Parcel in declaration order, with the booleans stored as ints, and rebuilt through
 * CREATOR.
 */
package master.app.photo.vault.database

import parcelable.ParcelableCreatorFactory
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Order(
    var purchaseToken:String,
    var orderId:String?=null,
    var sku:String,
    var orderType:String,
    var purchaseTime:Long,
    var isAcknowledged:Boolean,
    var isConsumed:Boolean,
    var isSynced:Boolean) : Parcelable {
    /**
     * Folds every field with the usual multiply-by-31 step; a null orderId contributes 0. This
     * stays consistent with equals because both use the same eight fields.
     */
    override fun hashCode(): Int {
        var result = purchaseToken.hashCode()
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + sku.hashCode()
        result = 31 * result + orderType.hashCode()
        result = 31 * result + purchaseTime.hashCode()
        result = 31 * result + isAcknowledged.hashCode()
        result = 31 * result + isConsumed.hashCode()
        result = 31 * result + isSynced.hashCode()
        return result
    }

    /**
     * Checks reference identity first, then each field; a change to any flag (for example isSynced
     * false to true) makes two otherwise identical orders unequal and changes their hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Order) return false

        if (purchaseToken != other.purchaseToken) return false
        if (orderId != other.orderId) return false
        if (sku != other.sku) return false
        if (orderType != other.orderType) return false
        if (purchaseTime != other.purchaseTime) return false
        if (isAcknowledged != other.isAcknowledged) return false
        if (isConsumed != other.isConsumed) return false
        if (isSynced != other.isSynced) return false

        return true
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = ParcelableCreatorFactory(7)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the Parcel layout the reader must follow; each flag is written as 1
     * for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(purchaseToken)
        dest.writeString(orderId)
        dest.writeString(sku)
        dest.writeString(orderType)
        dest.writeLong(purchaseTime)
        dest.writeInt(if(isAcknowledged)1 else 0)
        dest.writeInt(if(isConsumed)1 else 0)
        dest.writeInt(if(isSynced)1 else 0)
    }

}
