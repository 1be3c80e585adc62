package connection

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch
import purchase.PurchaseManager
import purchase.syncOrders

/**
 * Listens to the billing connection the vault screen opens: once it is up, the stored orders not
 * yet acknowledged or consumed are settled (kind 14, target the PurchaseManager).
 */
class ConnectionCallback(private val kind: Int, private val target: Any) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("PurchaseManager", "[onBillingSetupFinished] ${billingResult.responseCode}")
        if (billingResult.responseCode == 0) {
            val manager = target as PurchaseManager
            manager.scope.launch { manager.syncOrders() }
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("PurchaseManager", "[onBillingServiceDisconnected]")
    }
}
