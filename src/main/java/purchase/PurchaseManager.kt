/*
 * Wraps one billing client created in init with a PurchaseUpdateListener. acknowledge and consume
 * turn the client's callbacks into suspend calls: the callback completes a CompletableDeferred and
 * the coroutine awaits it. queryHistory does the same for each product type and hands the records
 * to saveHistory. The extension functions syncOrders and savePurchase build on acknowledge and
 * consume, and savePurchase reports through listener.
 */
package purchase

import android.os.SystemClock
import billing.BillingClientBuilder
import callback.ResultCallback
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.BillingResult
import client.ConsumeResponse
import client.LegacyBillingClient
import client.PendingBillingClient
import app.factory.MultiRoleProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import params.BillingParams
import vault.screen.VaultSettings

class PurchaseManager {
    /**
     * With a SupervisorJob, one failing child coroutine in scope does not cancel the others, while
     * cancelling job cancels them all.
     */
    val job = SupervisorJob()
    val scope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO + job)

    @JvmField
    val billingClient: LegacyBillingClient

    /**
     * This is the backing callback for purchaseListener, and savePurchase invokes it.
     */
    var listener: ((Int) -> Unit)? = null

    /** The screen's name for [listener]: told 1 once a purchase is saved. */
    var purchaseListener: ((Int) -> Unit)?
        get() = listener
        set(value) {
            listener = value
        }

    init {
        // VaultSettings.appContext must be set before construction, or the !! throws
        // NullPointerException.
        val context = VaultSettings.appContext!!
        val builder = BillingClientBuilder(context)
        builder.listener = PurchaseUpdateListener(this, 0)
        builder.pendingPurchases = MultiRoleProvider(22)
        val listener = builder.listener
            ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        val pendingPurchases = builder.pendingPurchases
            ?: throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        billingClient = if (builder.listener != null) {
            // hasOneTimeSupport chooses PendingBillingClient when true and LegacyBillingClient
            // otherwise, and the field is typed as LegacyBillingClient.
            if (builder.hasOneTimeSupport()) {
                PendingBillingClient(pendingPurchases, context, listener)
            } else {
                LegacyBillingClient(pendingPurchases, context, listener)
            }
        } else {
            if (builder.hasOneTimeSupport()) {
                PendingBillingClient(pendingPurchases, context)
            } else {
                LegacyBillingClient(pendingPurchases, context)
            }
        }
    }

    suspend fun acknowledge(purchaseToken: String?) : Boolean{
        val builder = BillingParams(10)
            .apply {
                this.purchaseToken = purchaseToken
            }
        // The await has no timeout, so acknowledge suspends for as long as the callback takes. It
        // returns true only when the response code is 0 (OK).
        val rs =  withContext(Dispatchers.IO){
            // A null token throws IllegalArgumentException here, and the exception propagates to
            // the caller of acknowledge.
            val token = requireNotNull(builder.purchaseToken) { "Purchase token must be set" }
            val params = BillingParams(11)
                .apply {
                    this.purchaseToken = token
                }
            val deferred = CompletableDeferred<BillingResult>()
            billingClient.acknowledgePurchase(params, ResultCallback(4).apply {
                this.target = deferred
            })
            deferred.await()
        }
        return rs.responseCode == 0
    }

    suspend fun consume(purchaseToken: String?) : Boolean {
        // Unlike acknowledge, the token is checked before switching to IO, and a null token throws
        // IllegalArgumentException to the caller.
        val token = requireNotNull(purchaseToken) { "Purchase token must be set" }
        val params = BillingParams(12)
            .apply {
                this.purchaseToken = token
            }
        val rs =   withContext(Dispatchers.IO){
            val deferred = CompletableDeferred<ConsumeResponse>()
            billingClient.consumeAsync(params, ResultCallback(3).apply {
                this.target = deferred
            })
            deferred.await()
        }
        // Only response code 0 (OK) counts as consumed, and any other code returns false.
        return rs.billingResult.responseCode == 0
    }

    /**
     * Waits for the billing client connection for up to a maximum of 2 seconds.
     * Returns the billing client if it becomes ready, null otherwise.
     */
    suspend fun awaitConnection(): LegacyBillingClient? {
        // The elapsed-realtime clock is not affected by wall-clock changes. With checks about
        // every 200 ms, a client that becomes ready at 500 ms is seen at the check near 600 ms.
        // After 2000 ms have passed with no ready client, the loop breaks and null is returned.
        val t0 = SystemClock.elapsedRealtime()
        while (true) {
            if (SystemClock.elapsedRealtime() - t0 > 2000) break
            if (billingClient.isReady) return billingClient
            delay(200)
        }
        return null
    }

    /** Stores the purchases the store remembers (both types) that no order holds yet. */
    suspend fun queryHistory() {
        // Types are queried one after another. A non-zero response code yields an empty list, so
        // nothing is stored for that type, and a null list on success also becomes empty.
        for (type in listOf("inapp", "subs")) {
            val deferred = CompletableDeferred<List<PurchaseHistoryRecord>>()
            billingClient.queryPurchaseHistoryAsync(type) { result, records ->
                deferred.complete(if (result.responseCode == 0) records.orEmpty() else emptyList())
            }
            saveHistory(deferred.await())
        }
    }
}
