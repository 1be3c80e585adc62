// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The decompiled callers read its JSON as c and its SKUs as b(). */
public final class Purchase {
    /** The store's JSON: productId, purchaseToken, purchaseTime, orderId, acknowledged. */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        c = new JSONObject(json);
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }

    /** The SKUs bought (the library's getSkus); none when the JSON has no productId. */
    public ArrayList<String> b() {
        ArrayList<String> skus = new ArrayList<>();
        // Only productId is read; the library also reads a productIds array.
        if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }
}
