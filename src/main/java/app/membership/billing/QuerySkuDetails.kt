package app.membership.billing

import I5.DeferredCallback
import com.android.billingclient.api.SkuDetailsResult
import kotlinx.coroutines.CompletableDeferred
import j1.AdImage
import s3.PhotoItemBinding

suspend fun querySkuDetails(billingClient: o1.a_2, skuDetailsParams: AdImage): SkuDetailsResult {
    // Both type and list are required; a missing one throws before any query is sent.
    val skuType = skuDetailsParams.skuType ?: throw IllegalArgumentException("SKU type must be set")
    val skusList = skuDetailsParams.skuList ?: throw IllegalArgumentException("SKU list must be set")

    val skuParams = PhotoItemBinding('\u0000', 14).apply {
        this.skuType = skuType
        this.skuList = skusList
    }

    // The callback completes the deferred once the query has finished
    val deferred = CompletableDeferred<SkuDetailsResult>()
    val callback = DeferredCallback(2)
    // The deferred is attached before the query starts, so the callback has it when it completes.
    callback.deferred = deferred
    billingClient.g(skuParams, callback)
    return deferred.await()
}

/** The same query called on the client, as billing-ktx's extension is. */
@JvmName("querySkuDetailsOn")
suspend fun o1.a_2.querySkuDetails(params: AdImage): SkuDetailsResult = querySkuDetails(this, params)
