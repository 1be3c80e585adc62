package app.membership.billing

import I5.DeferredCallback
import kotlinx.coroutines.CompletableDeferred
import j1.AdImage
import s3.PhotoItemBinding

suspend fun querySkuDetails(billingClient: o1.a_2, skuDetailsParams: AdImage): Any? {
    // Both type and list are required; a missing one throws before any query is sent.
    val skuType = skuDetailsParams.skuType ?: throw IllegalArgumentException("SKU type must be set")
    val skusList = skuDetailsParams.skuList ?: throw IllegalArgumentException("SKU list must be set")

    val skuParams = PhotoItemBinding('\u0000', 14).apply {
        this.skuType = skuType
        this.skuList = skusList
    }

    // The callback completes the deferred once the query has finished
    val deferred = CompletableDeferred<Any?>()
    val callback = DeferredCallback(2)
    // The deferred is attached before the query starts, so the callback has it when it completes.
    callback.deferred = deferred
    billingClient.g(skuParams, callback)
    return deferred.await()
}
