// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when nothing was bought. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
