// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package client;

import com.android.billingclient.api.BillingResult;

/** billing-ktx's answer of a consume call (its ConsumeResult). */
public final class ConsumeResponse {
    public final BillingResult billingResult;
    public final String purchaseToken;

    public ConsumeResponse(BillingResult billingResult, String purchaseToken) {
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }
}
