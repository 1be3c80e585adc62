// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid. Prices come back for the ids asked, a purchase flow ends canceled
// and no purchase exists; only a test's own giveTestPurchase call sells one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o1.c_2;
import params.BillingParams;

public class BillingClient {
    /** The library's values of the codes the stand-in answers. */
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;
    /** Tokens of the purchases a test gave that are not consumed yet. */
    private final Set<String> owned = new HashSet<>();
    /** The purchases a test gave, by SKU type. */
    private final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();

    public BillingClient(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects at once and tells the listener so before returning. */
    public void startConnection(BillingClientStateListener listener) {
        // The library binds to the Play Store service and calls back later; this is ready at once
        // and calls the listener on the caller's thread.
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers one SkuDetails per id asked, of the type asked, its price made from the id. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            for (String sku : params.skuList) {
                // Every id asked gets a product priced "$" plus the id; the library answers only
                // products the store knows, with their real prices.
                details.add(new SkuDetails(new JSONObject(Map.of("productId", sku, "type", params.skuType,
                        "price", "$" + sku, "packageName", context.getPackageName()))));
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    /** The flow opens (OK; logged with its products), then ends with the user canceling: nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, c_2 params) {
        List<String> products = new ArrayList<>();
        for (SkuDetails details : params.f) {
            products.add(details.b.optString("productId"));
        }
        Log.i("BillingClient", "purchase flow of " + products);
        if (ready && listener != null) {
            // Unlike the library, no purchase screen opens; only the listener hears of the flow.
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public synchronized void acknowledgePurchase(BillingParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(result(owned.contains(params.purchaseToken)
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public synchronized void consumeAsync(BillingParams params, ConsumeResponseListener listener) {
        BillingResult result = result(owned.contains(params.purchaseToken)
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        if (result.a == BillingResponseCode.OK) {
            owned.remove(params.purchaseToken);
        }
        listener.onConsumeResponse(result, params.purchaseToken);
    }

    public synchronized void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (ready) {
            records.addAll(history.getOrDefault(skuType, Collections.emptyList()));
        }
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
    }

    /**
     * For tests only: sells {@code purchase} (of type "subs" or "inapp") as if a purchase flow had
     * ended bought, and tells the purchases listener. No purchase exists without this call.
     */
    public synchronized void giveTestPurchase(String skuType, Purchase purchase) throws JSONException {
        owned.add(purchase.getPurchaseToken());
        history.computeIfAbsent(skuType, type -> new ArrayList<>())
                .add(new PurchaseHistoryRecord(purchase.c.toString(), ""));
        if (listener != null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
    }

    /** A closed connection answers every call with SERVICE_DISCONNECTED. */
    private BillingResult result(int code) {
        return new BillingResult(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED);
    }
}
