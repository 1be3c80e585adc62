// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/** The billing client under another of the decompile's names. */
public class BillingClient extends o1.a_2 {
    public BillingClient(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }
}
