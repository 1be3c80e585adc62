// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
