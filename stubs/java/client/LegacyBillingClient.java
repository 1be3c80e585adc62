// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package client;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/** The billing client under another of the decompile's names. */
public class LegacyBillingClient extends billing.BillingClient {
    public LegacyBillingClient(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }

    public LegacyBillingClient(Object pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }
}
