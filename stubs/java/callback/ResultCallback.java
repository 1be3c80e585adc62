// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package callback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import client.ConsumeResponse;
import kotlinx.coroutines.CompletableDeferred;

/** billing-ktx's listener that hands an acknowledge or consume answer to a waiting coroutine. */
public final class ResultCallback implements AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    /** Completed with the BillingResult of an acknowledge, or the ConsumeResponse of a consume. */
    public CompletableDeferred target;

    /** kind: 3 for consuming, 4 for acknowledging, as the callers number it. */
    public ResultCallback(int kind) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        target.complete(billingResult);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        target.complete(new ConsumeResponse(billingResult, purchaseToken));
    }
}
