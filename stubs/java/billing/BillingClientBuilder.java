// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/** BillingClient.Builder as the decompiled callers use it: they build the client themselves. */
public final class BillingClientBuilder {
    public PurchasesUpdatedListener listener;
    /** Set when pending purchases of one-time products are enabled. */
    public Object pendingPurchases;

    /**
     * The context is dropped; the library's builder keeps it for building.
     */
    public BillingClientBuilder(Context context) {
    }

    public boolean hasOneTimeSupport() {
        return pendingPurchases != null;
    }
}
