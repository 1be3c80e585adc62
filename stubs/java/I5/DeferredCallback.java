// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package I5;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsResult;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/** billing-ktx's listener that hands a SKU details answer to a waiting coroutine. */
public final class DeferredCallback implements SkuDetailsResponseListener {
    /** Completed with the SkuDetailsResult. */
    public CompletableDeferred deferred;

    /** kind: 2, as the callers number it. */
    public DeferredCallback(int kind) {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        deferred.complete(new SkuDetailsResult(billingResult, skuDetailsList));
    }
}
