/*
 * Connects the billing library's purchase callback to PurchaseManager. The callback itself only
 * filters and dispatches, and the saving happens in coroutines on the manager's scope.
 */
package purchase

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The billing client's purchases listener (kind 0, target the PurchaseManager): each purchase the
 * store reports bought is saved through savePurchase, on the main thread so that the manager's
 * listener is told there; a canceled or failed flow saves nothing.
 */
class PurchaseUpdateListener(private val manager: PurchaseManager, private val kind: Int) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Every callback's response code is logged, failures included, before any filtering.
        Log.d("PurchaseManager", "[onPurchasesUpdated] ${billingResult.responseCode}")
        // Response code 0 is the billing library's OK. Any other code, or a null list, ends the
        // call here.
        if (billingResult.responseCode != 0 || purchases == null) return
        for (purchase in purchases) {
            // Each purchase gets its own coroutine, so the callback returns before any save
            // finishes.
            manager.scope.launch(Dispatchers.Main) { manager.savePurchase(purchase) }
        }
    }
}
