// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package client;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/** The billing client built when pending purchases are enabled; it answers as the others. */
public class PendingBillingClient extends LegacyBillingClient {
    public PendingBillingClient(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }

    public PendingBillingClient(Object pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }
}
