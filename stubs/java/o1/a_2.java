// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package o1;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

/** The billing client under the decompile's name, with its names for two calls. */
public class a_2 extends BillingClient {
    public a_2(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }

    /** launchBillingFlow. */
    public final BillingResult e(Activity activity, c_2 params) {
        return launchBillingFlow(activity, params);
    }

    /** querySkuDetailsAsync. */
    public final void g(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        querySkuDetailsAsync(params, listener);
    }
}
